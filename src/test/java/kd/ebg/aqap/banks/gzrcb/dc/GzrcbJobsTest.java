/*
 * Runs each service against hand-written XML replies and a loopback file proxy on a free port,
 * rooted at target/proxy. The proxy starts once for the class. setUp refills the shared context
 * and the two payments before each test, because tests change both. The request wraps the same
 * payment objects, so every state parse writes can be checked on infos. Uploaded detail files and
 * result files meet in the proxy folder, where the tests read and write them directly.
 */
package kd.ebg.aqap.banks.gzrcb.dc;

import static kd.ebg.aqap.common.entity.biz.status.PaymentState.*;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import host.FrontProxy;
import kd.ebg.aqap.banks.gzrcb.dc.service.balance.BalanceImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.detail.DetailImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.income.*;
import kd.ebg.aqap.banks.gzrcb.dc.service.payment.salary.*;
import kd.ebg.aqap.business.balance.bank.*;
import kd.ebg.aqap.business.detail.bank.*;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import org.junit.*;

public class GzrcbJobsTest {
    /**
     * Uploads land here, and queryBatch writes the result file here for the proxy to serve.
     */
    private static final Path dir = Paths.get("target", "proxy");
    private static HttpServer proxy;
    private final BankBalanceRequest.BankAcnt acnt = new BankBalanceRequest.BankAcnt("A1");
    private final PaymentInfo[] infos = {new PaymentInfo(), new PaymentInfo()};
    /**
     * Arrays.asList views the infos array itself, so states set through the request appear on
     * infos[0] and infos[1].
     */
    private final BankPayRequest request = new BankPayRequest(new BankPayRequest.Header("B1"), Arrays.asList(infos));

    @BeforeClass
    public static void startProxy() throws Exception {
        // Port 0 lets the system pick a free port. setUp reads the chosen port back for
        // frontProxy_Port.
        proxy = FrontProxy.start(0, dir);
    }

    @Before
    public void setUp() {
        // putAll runs before every test, which restores frontProxy_Port after the salary test
        // points it at port 1. The unitNo.A1 entry is what the batch test expects to see as DANWBH
        // DW01.
        RequestContextUtils.CONTEXT.putAll(Map.of("charset", "GB18030", "ip", "127.0.0.1", "userNo", "U1",
                "customNo", "C9", "unitNo.A1", "DW01", "frontProxy_Port", "" + proxy.getAddress().getPort()));
        for (int i = 0; i < 2; i++) {
            infos[i].setAccNo("A1");
            infos[i].setBankBatchSeqId("B1");
            infos[i].setBankDetailSeqId("D" + i);
            infos[i].setIncomeAccNo("P" + i);
            infos[i].setIncomeCnaps("314581000011");
            // i + 1 + ".25" adds first, then concatenates, giving 1.25 and 2.25, which total the
            // 3.50 checked as ZONGJE.
            infos[i].setAmount(new BigDecimal(i + 1 + ".25"));
        }
    }

    /**
     * The header message is always M9, so failure tests can look for both the code and M9.
     */
    private static String reply(String code, String body) {
        return "<root><comm_head><CUOWDM>" + code + "</CUOWDM><CUOWXX>M9</CUOWXX></comm_head><main_data>"
                + body + "</main_data></root>";
    }

    private void assertStates(IPay service, String body, PaymentState... states) {
        // A null body stands for a failed header with code E1. Any other body gets code 000000.
        service.parse(request, body == null ? reply("E1", "") : reply("000000", body));
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], infos[i].getPaymentState());
        }
    }

    @Test
    public void registersElevenServicesThatCanBeCreated() throws Exception {
        int created = 0;
        for (Class<?> type : new GzrcbMetaDataImpl().getBizImplClasses()) {
            // newInstance never returns null, so this counts the registered classes. A class
            // without an accessible no-argument constructor throws instead.
            created += type.getDeclaredConstructor().newInstance() != null ? 1 : 0;
        }
        assertEquals(11, created);
    }

    @Test
    public void balanceGivesOneEntryPerRowOrFailsWithTheBankCode() {
        BankBalanceRequest rq = new BankBalanceRequest(acnt, "CNY");
        String row = "<row><HUOBDH>CNY</HUOBDH><ZHHUYE>10.5</ZHHUYE><AVABAL>9</AVABAL></row>";
        // The second row is a copy with USD, so the list keeps one entry per row in reply order.
        List<BalanceInfo> balances = new BalanceImpl().parse(rq, reply("000000", "<list_01>" + row
                + row.replace("CNY", "USD") + "</list_01>")).getBalances();
        assertEquals("USD", balances.get(1).getCurrency());
        String error = assertThrows(EBServiceException.class, () -> new BalanceImpl().parse(rq, reply("E1", ""))).getMessage();
        assertTrue(error.contains("E1") && error.contains("M9"));
    }

    private void payBatch(IPay service, String flag) throws Exception {
        String packed = service.pack(request);
        assertTrue(packed.contains("<DANWBH>DW01</DANWBH>") && packed.contains("<ZONGJE>3.50</ZONGJE>")
                && packed.contains("<ZBISHU>2</ZBISHU>") && packed.contains("<PLSFBZ>" + flag));
        assertEquals("2|P1|null|2.25|||D1", Files.readAllLines(dir.resolve("B1.dat")).get(1));
        assertStates(service, "", SUBMITED, SUBMITED);
    }

    @Test
    public void salaryPayUploadsTheDetailFileOrNamesItWhenTheProxyIsDown() throws Exception {
        payBatch(new SalaryPayImpl(), "1");
        // The expectation is that nothing listens on loopback port 1, so the upload fails and pack
        // must throw naming B1.dat.
        RequestContextUtils.CONTEXT.put("frontProxy_Port", "1");
        assertTrue(assertThrows(EBServiceException.class, () -> new SalaryPayImpl().pack(request)).getMessage().contains("B1.dat"));
    }

    @Test
    public void incomePayIsTheSalaryBatchWithFlagZero() throws Exception {
        payBatch(new IncomePayImpl(), "0");
    }

    private void queryBatch(SalaryQueryPayImpl service) throws Exception {
        // Columns are sequence, payee, name, amount, state, message and detail id. State 0 on D0
        // and state 1 with M2 on D1 should give SUCCESS and FAIL.
        Files.writeString(dir.resolve("R.txt"), "1|P0||1.25|0||D0\n2|P1||2.25|1|M2|D1\n");
        assertStates(service, "<BATSTA>99</BATSTA><CGJYBS>1</CGJYBS><FILENM>R.txt</FILENM>", SUCCESS, FAIL);
        assertEquals("M2", infos[1].getBankMsg());
    }

    @Test
    public void salaryStatusReadsTheResultFileAndTheBatchState() throws Exception {
        queryBatch(new SalaryQueryPayImpl());
        // BATSTA 01 with no file leaves both payments SUBMITED. An E1 header leaves both UNKNOWN.
        assertStates(new SalaryQueryPayImpl(), "<BATSTA>01</BATSTA>", SUBMITED, SUBMITED);
        assertStates(new SalaryQueryPayImpl(), null, UNKNOWN, UNKNOWN);
    }

    @Test
    public void incomeStatusReadsTheResultFile() throws Exception {
        queryBatch(new IncomeQueryPayImpl());
    }

    @Test
    public void detailKeepsRowFieldsForTheUniqueRuleOrFails() {
        BankDetailRequest rq = new BankDetailRequest(acnt, "CNY", LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 9));
        assertTrue(new DetailImpl().pack(rq).contains("<QISHRQ>20261201</QISHRQ>"));
        String row = "<row><JIOYRQ>20261202</JIOYRQ><DAYIJE>5</DAYIJE><JIEDBZ>D</JIEDBZ><ZHHUYE>7</ZHHUYE></row>";
        List<DetailInfo> details = new DetailImpl().parse(rq, reply("000000", "<list_01>" + row
                + row.replace(">D<", ">C<") + "</list_01>")).getDetails();
        assertEquals(details.get(0).getDebitAmount(), details.get(1).getCreditAmount());
        assertEquals("A1", details.get(1).getFields().get("accNo"));
        assertThrows(EBServiceException.class, () -> new DetailImpl().parse(rq, reply("E1", "")));
    }

    @Test
    public void transfersAreRoutedByPayeeBankAndQueried() throws Exception {
        for (int i = 1; i <= 2; i++) {
            // The first pass routes to the same-bank pair, the second to the cross-bank pair.
            infos[0].setIncomeBankName(i == 1 ? "广州农村商业银行" : "中国银行");
            List<Class<?>> pair = new ArrayList<>(new PretreatmentImpl().route(infos[0]));
            IPay pay = (IPay) pair.get(0).getDeclaredConstructor().newInstance();
            String packed = pay.pack(request);
            // YQ201 on the first pass and YQ202 on the second. The CNAPS number 314581000011 must
            // appear only in the cross-bank message.
            assertTrue(packed.contains("YQ20" + i) && packed.contains("314581000011") == (i == 2));
            assertStates(pay, "", SUBMITED);
            IPay query = (IPay) pair.get(1).getDeclaredConstructor().newInstance();
            assertStates(query, "<JIAOZT>0</JIAOZT>", SUCCESS);
            assertStates(query, "<JIAOZT>1</JIAOZT>", FAIL);
            // JIAOZT 2 is in neither code list, so the payment stays SUBMITED.
            assertStates(query, "<JIAOZT>2</JIAOZT>", SUBMITED);
        }
    }
}
