// Stand-in for the platform: an uploaded certificate or key of one account, in its stored form.
package kd.ebg.aqap.common.model;

import lombok.Value;

@Value
public class CertInfo {
    String bankConfigID;
    String bankLoginID;
    String customID;
    String accNo;
    String fileContent;
}
