/*
 * Describes one bank connection to the framework. metaDataInit and baseConfigInit fill in the
 * bank's identity, front-end port, protocol, timeout and charset through inherited setters. The
 * getters return the extra login parameters, the proxy port setting, the service classes that do
 * the bank work, the business property config, and the fields used to tell statement details
 * apart. The CUSTOMNO and USERNO keys are shared with the service classes, which read those login
 * values at request time through RequestContextUtils.
 */
package kd.ebg.aqap.banks.gzrcb.dc;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gzrcb.dc.service.balance.BalanceImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.detail.DetailImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.income.IncomePayImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.income.IncomeQueryPayImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner.CompanyPayImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.inner.CompanyPayQueryImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary.SalaryPayImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary.SalaryQueryPayImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class GzrcbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Keys of the extra login parameters registered in getBankLoginExtraConfig; BalanceImpl reads
     * the values by these same keys, so renaming one side breaks the lookup.
     */
    public static final String CUSTOMNO = "customNo";
    public static final String USERNO = "userNo";
    public static final String TEST_TRANSDATE = "test_transDate";

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("广州农商银行", "GzrcbMetaDataImpl_0",
                "ebg-aqap-banks-gzrcb-dc", new Object[0]));
        setBankVersionID("GZRCB_DC");
        setBankShortName("GZRCB");
        setBankVersionName(ResManager.loadKDString("广州农商银行直联版", "GzrcbMetaDataImpl_1",
                "ebg-aqap-banks-gzrcb-dc", new Object[0]));
        setDescription(ResManager.loadKDString("广州农商银行", "GzrcbMetaDataImpl_0",
                "ebg-aqap-banks-gzrcb-dc", new Object[0]));
        /**
         * 前置机端口号,通常是8089
         */
        setPort(8089);
        setPortDesc(ResManager.loadKDString("前置机端口号,通常是8089", "GzrcbMetaDataImpl_2",
                "ebg-aqap-banks-gzrcb-dc", new Object[0]));
        // No key names are registered for this bank; the list is empty but not null.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Registers three extra login fields in this order. customNo and test_transDate pass true
        // as the last flag and userNo passes false; the descriptions call the first one optional
        // and say to leave the test date blank in production. Only the test date entry has
        // set2Date8 applied.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(CUSTOMNO,
                new MultiLangEnumBridge("核心客户号", "GzrcbMetaDataImpl_5",
                        "ebg-aqap-banks-gzrcb-dc"),
                new MultiLangEnumBridge("银行提供,可空", "GzrcbMetaDataImpl_6",
                        "ebg-aqap-banks-gzrcb-dc"), "", false, true),
                BankLoginConfigUtil.getMlBankLoginConfig(USERNO,
                        new MultiLangEnumBridge("用户号", "GzrcbMetaDataImpl_7",
                                "ebg-aqap-banks-gzrcb-dc"),
                        new MultiLangEnumBridge("银行提供", "GzrcbMetaDataImpl_8",
                                "ebg-aqap-banks-gzrcb-dc"), "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(TEST_TRANSDATE,
                        new MultiLangEnumBridge("银行测试系统日期", "GzrcbMetaDataImpl_9",
                                "ebg-aqap-banks-gzrcb-dc"),
                        new MultiLangEnumBridge("银行测试系统日期，用于测试付款，正式环境留空格式。", "GzrcbMetaDataImpl_10",
                                "ebg-aqap-banks-gzrcb-dc"), "", false, true).set2Date8());
    }

    @Override
    public List<BankLoginConfig> getFrontProxyConfig() {
        // The only front proxy setting is the port, and its default of 2302 matches the number
        // given in its description.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("frontProxy_Port",
                new MultiLangEnumBridge("金蝶代理服务端口号", "GzrcbMetaDataImpl_3",
                        "ebg-aqap-banks-gzrcb-dc"),
                new MultiLangEnumBridge("金蝶代理服务端口号，通常是2302", "GzrcbMetaDataImpl_4",
                        "ebg-aqap-banks-gzrcb-dc"), "2302", false, false));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Two classes share the simple names CompanyPayImpl and CompanyPayQueryImpl. The imports
        // bind those names to the inner-package versions, so the outer-package versions must be
        // written with fully qualified names.
        return Lists.newArrayList(
                BalanceImpl.class,
                DetailImpl.class,
                IncomePayImpl.class,
                IncomeQueryPayImpl.class,
                CompanyPayImpl.class,
                CompanyPayQueryImpl.class,
                kd.ebg.aqap.banks.gzrcb.dc.service.payment.outer.CompanyPayImpl.class,
                kd.ebg.aqap.banks.gzrcb.dc.service.payment.outer.CompanyPayQueryImpl.class,
                SalaryPayImpl.class,
                SalaryQueryPayImpl.class,
                PretreatmentImpl.class
        );
    }

    /**
     * Returns an empty list, so no batch sequence ID creator is registered for this bank.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * Returns an empty list, so no detail sequence ID creator is registered either.
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // BankBusinessConfig sits in this same package, so it needs no import.
        return new BankBusinessConfig();
    }

    @Override
    public void baseConfigInit() {
        // Sets the TCP exchange protocol, a timeout value of 3 and the GB18030 character set.
        setExchangeProtocol("TCP");
        setTimeOut(3);
        setCharSet("GB18030");
    }

    /**
     * The LinkedHashMap keeps the insertion order, so the five fields always come out in the order
     * they are put. Each field is marked as a string type: accNo plus four response field codes. A
     * new instance is built on every call.
     */
    public Map<String, String> getDetailUniqueRule() {
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("JIOYRQ", DetailUniqueTypeEnum.STRING.getType());
        result.put("GUIYLS", DetailUniqueTypeEnum.STRING.getType());
        result.put("SERNUM", DetailUniqueTypeEnum.STRING.getType());
        result.put("DAYIJE", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }

    @Override
    public boolean isDetailSupportMultiCurrency() {
        // Returns true. This fits the balance parser, which reads a currency from each returned
        // row.
        return true;
    }

}
