// Stand-in for the host platform: runs the bank's metadata and one service on files.
package host;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.gzrcb.dc.GzrcbMetaDataImpl;
import kd.ebg.aqap.business.balance.bank.*;
import kd.ebg.aqap.business.detail.bank.*;
import kd.ebg.aqap.business.payment.atomic.IPretreatment;
import kd.ebg.aqap.business.payment.bank.*;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public class HostExample {

    public static void main(String[] args) throws Exception {
        GzrcbMetaDataImpl meta = new GzrcbMetaDataImpl();
        meta.metaDataInit();
        meta.baseConfigInit();
        System.out.println("bank: " + meta);
        meta.getBankLoginExtraConfig().forEach(c -> System.out.println("login field: " + c));
        meta.getFrontProxyConfig().forEach(c -> System.out.println("front-proxy field: " + c));
        Set<String> rule = meta.getDetailUniqueRule().keySet();
        System.out.println("account properties: " + meta.getPropertyConfig().getAccountPropertyKeys() + ", detail unique rule: " + rule);
        Map<Class<?>, IBankService> services = new LinkedHashMap<>();
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            services.put(type, type.getDeclaredConstructor().newInstance());
            System.out.println("service: " + type.getName() + " " + services.get(type).getBizDesc());
        }
        if (args.length < 4) {
            return;
        }
        Properties settings = load(args[0]);
        Properties rq = load(args[2]);
        settings.stringPropertyNames().forEach(key -> RequestContextUtils.CONTEXT.put(key, settings.getProperty(key)));
        RequestContextUtils.CONTEXT.put("charset", meta.getCharSet());
        List<PaymentInfo> infos = new ArrayList<>();
        for (int i = 1; rq.containsKey("pay" + i); i++) {
            String[] f = rq.getProperty("pay" + i).split("\\|", -1);
            PaymentInfo info = new PaymentInfo();
            info.setAccNo(rq.getProperty("accNo"));
            info.setCurrency(rq.getProperty("currency"));
            info.setBankBatchSeqId(rq.getProperty("batchSeqId"));
            info.setBankDetailSeqId(f[0]);
            info.setIncomeAccNo(f[1]);
            info.setIncomeAccName(f[2]);
            info.setAmount(new BigDecimal(f[3]));
            info.setIncomeBankName(f[4]);
            info.setIncomeCnaps(f[5]);
            infos.add(info);
        }
        // The pretreatment's route chooses between classes that share a name.
        List<Class<?>> order = new ArrayList<>();
        services.values().stream().filter(s -> s instanceof IPretreatment && !infos.isEmpty())
                .forEach(s -> order.addAll(((IPretreatment) s).route(infos.get(0))));
        order.addAll(services.keySet());
        Class<?> type = order.stream().filter(c -> c.getSimpleName().equals(args[1])).findFirst().orElseThrow();
        IBankService service = services.get(type);
        System.out.println("running " + type.getName());
        BankBalanceRequest.BankAcnt acnt = new BankBalanceRequest.BankAcnt(rq.getProperty("accNo"));
        String currency = rq.getProperty("currency");
        Class<?> kind = Arrays.stream(type.getMethods()).filter(m -> m.getName().equals("pack")).findFirst().get().getParameterTypes()[0];
        Object request = kind == BankBalanceRequest.class ? new BankBalanceRequest(acnt, currency)
                : kind == BankDetailRequest.class ? new BankDetailRequest(acnt, currency, LocalDate.parse(rq.getProperty("startDate")), LocalDate.parse(rq.getProperty("endDate")))
                : new BankPayRequest(new BankPayRequest.Header(rq.getProperty("batchSeqId")), infos);
        HttpServer proxy = settings.containsKey("proxyDir") ? FrontProxy.start(
                Integer.parseInt(settings.getProperty("frontProxy_Port")), Paths.get(settings.getProperty("proxyDir"))) : null;
        try {
            System.out.println("packed:\n" + type.getMethod("pack", kind).invoke(service, request));
            String reply = new String(Files.readAllBytes(Paths.get(args[3])), meta.getCharSet());
            Object response = type.getMethod("parse", kind, String.class).invoke(service, request, reply);
            List<?> items = response instanceof EBBankBalanceResponse ? ((EBBankBalanceResponse) response).getBalances()
                    : response instanceof EBBankPayResponse ? ((EBBankPayResponse) response).getPaymentInfos()
                    : ((EBBankDetailResponse) response).getDetails();
            Set<List<String>> seen = new HashSet<>();
            for (Object item : items) {
                boolean fresh = !(item instanceof DetailInfo)
                        || seen.add(rule.stream().map(((DetailInfo) item).getFields()::get).collect(Collectors.toList()));
                System.out.println((fresh ? "" : "dropped as seen: ") + item);
            }
        } catch (InvocationTargetException e) {
            System.out.println("service exception: " + e.getCause().getMessage());
        } finally {
            if (proxy != null) {
                proxy.stop(0);
            }
        }
    }

    private static Properties load(String path) throws Exception {
        Properties properties = new Properties();
        properties.load(Files.newBufferedReader(Paths.get(path)));
        return properties;
    }
}
