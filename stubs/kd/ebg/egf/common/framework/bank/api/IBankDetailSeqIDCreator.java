package kd.ebg.egf.common.framework.bank.api;

// Stand-in for a host's sequence id creator type.
public interface IBankDetailSeqIDCreator {
}
