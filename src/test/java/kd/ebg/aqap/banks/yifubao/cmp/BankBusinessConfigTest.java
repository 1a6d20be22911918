/*
 * Checks that BankBusinessConfig lists its first four property items in a fixed order, and that
 * values saved through items 2 and 3 come back from the static getters for each account
 * separately.
 */
package kd.ebg.aqap.banks.yifubao.cmp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import org.junit.jupiter.api.Test;

class BankBusinessConfigTest {

    @Test
    void itemsLeadInOrderAndValuesAreKeptPerAccount() {
        List<PropertyConfigItem> items = new BankBusinessConfig().getAllPropertyConfigItems();
        // The order matters because the loop below reaches account_num and public_key_index by
        // their positions 2 and 3.
        assertEquals(List.of("public_key", "private_key", "account_num", "public_key_index"),
                items.stream().limit(4).map(PropertyConfigItem::getKey).toList());
        // Values are saved for two accounts before any is read, so a getter that ignored its
        // account would return the "B" values for A as well.
        for (String acc : List.of("A", "B")) {
            items.get(2).saveValueWithObjectID(acc, "merchant-" + acc);
            items.get(3).saveValueWithObjectID(acc, "index-" + acc);
        }
        assertEquals("merchant-A", BankBusinessConfig.getAccount("A"));
        assertEquals("merchant-B", BankBusinessConfig.getAccount("B"));
        assertEquals("index-A", BankBusinessConfig.getPublic_index("A"));
        assertEquals("index-B", BankBusinessConfig.getPublic_index("B"));
    }
}
