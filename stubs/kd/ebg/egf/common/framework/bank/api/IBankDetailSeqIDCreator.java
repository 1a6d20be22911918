// Stand-in for the platform: a detail sequence ID creator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
