/*
 * Client for the domestic SMS gateway over HTTP. Each public call stamps the request with the
 * current time as yyyyMMddHHmmss, signs it with MD5Encode of account, password and that timestamp,
 * and POSTs the form string as UTF-8 to a path under baseUrl. send parses the XML reply into a
 * Returnsms with the shared xstream and reports any failure as status Faild. sendForReport parses
 * a list of Statusbox with its own XStream and returns null on an I/O error. Both parsers accept
 * only the types granted by restrictTypes.
 */
package com.lantaza.project.tool.sms;

import com.alibaba.fastjson.JSON;
import com.lantaza.common.utils.bean.BeanUtils;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ZjunShortMessageImpl {

    private static final Logger log = LoggerFactory.getLogger(ZjunShortMessageImpl.class);

    /**
     * Second precision with no separators, so two requests in the same second carry the same
     * timestamp and sign.
     */
    private static final String PATTERN = "yyyyMMddHHmmss";
    public static final String RET_STATUS_SUCCESS = "Success";
    public static final String RET_STATUS_FAIL = "Faild";

    /**
     * Shared by send; its alias and type permissions are set once, in the constructor, and only
     * read while parsing.
     */
    XStream xstream = new XStream();
    /**
     * accountId is sent as userid, while account and password are used only inside the sign.
     */
    String accountId = "YOUR_ACCOUNT_ID";//用户账号
    String account = "YOUR_ACCOUNT";//登陆帐号
    String password = "YOUR_PASSWORD";//密码
    /**
     * Read when each instance is created; set the sms.zjun.url system property to point at another
     * host.
     */
    String baseUrl = System.getProperty("sms.zjun.url", "http://sms.izjun.cn");

    /**
     * The alias maps the reply's returnsms root to Returnsms; without it the root would not
     * resolve to that class and every parse in send would fail.
     */
    public ZjunShortMessageImpl() {
        xstream.alias("returnsms", Returnsms.class);
        restrictTypes(xstream, Returnsms.class);
    }

    /**
     * Parses a sample reply offline, then sendmsg and checkYUE make real requests to baseUrl.
     */
    public static void main(String[] args) throws Exception {

        XStream xstream = new XStream();
        xstream.alias("returnsms", Returnsms.class);
        restrictTypes(xstream, Returnsms.class);
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>" +
                "<returnsms>" +
                " <returnstatus>Success</returnstatus>" +
                " <message>ok</message>" +
                " <remainpoint>87</remainpoint>" +
                " <taskID>68920759</taskID>" +
                " <successCounts>1</successCounts>" +
                "</returnsms>";
        // 让 XStream 解析 XML串，并生成指定的实体类
        Returnsms o = (Returnsms) xstream.fromXML(xml);


        System.out.println(JSON.toJSON(o));

        ZjunShortMessageImpl zjunShortMessage = new ZjunShortMessageImpl();
        Returnsms sendmsg = zjunShortMessage.sendmsg("1300000000","【示例公司】", "http://203.0.113.10/exam-stu/#/demography/ed860660-95a7-4feb-aab9-f56b1eff1a3c/12/index");
        System.out.println(JSON.toJSON(sendmsg));

        Returnsms returnsms = zjunShortMessage.checkYUE();
        System.out.println(JSON.toJSON(returnsms));
    }


    /**
     * 提交短信
     *
     * @param mobile
     * @param smsSign
     * @param content
     * @return
     * @throws Exception
     */
    public Returnsms sendmsg(String mobile,String smsSign,String content) throws Exception{
        //此url地址前一段地址是固定的
        String urlString = baseUrl + "/v2sms.aspx?";
        // The timestamp of this request, and the sign (MD5的32位的报文摘要，小写) built from it.
        String dateStr = new SimpleDateFormat(PATTERN).format(new Date()), sign = MD5Encode(account + password + dateStr);
        // The text sent is smsSign directly followed by content, form-encoded. sendTime and extno go out empty.
        String params = "action=send&userid="+accountId+"&timestamp="+dateStr+"&sign="+sign+
                "&mobile="+URLEncoder.encode(mobile, "utf-8")+"&content="+URLEncoder.encode(smsSign+content, "utf-8")+"&sendTime=&extno=";
        return send(urlString, params);
    }

    /**
     * 查询余额
     *
     * @return
     * @throws Exception
     */
    public Returnsms checkYUE() throws Exception {
        // Same endpoint and signing as sendmsg; only action=overage differs, and no number or text
        // is sent.
        String urlString = baseUrl + "/v2sms.aspx?";
        String dateStr = new SimpleDateFormat(PATTERN).format(new Date()), sign = MD5Encode(account + password + dateStr);
        String params = "action=overage&userid="+accountId+"&timestamp="+dateStr+"&sign="+sign ;
        return send(urlString, params);
    }

    /**
     * 状态报告，查询发送结果
     *
     * @return
     */
    public List<Statusbox> getReport() {
        // Uses a separate status path and sendForReport, because this reply holds a list of
        // statusbox entries rather than a single returnsms.
        String urlString = baseUrl+"/v2statusApi.aspx?";
        String dateStr = new SimpleDateFormat(PATTERN).format(new Date()), sign = MD5Encode(account + password + dateStr);
        String params = "action=query&userid="+accountId+"&timestamp="+dateStr+"&sign="+sign ;

        return sendForReport(urlString, params);
    }

    /**
     * 获取上行
     *
     * @return
     * @throws Exception
     */
    public Returnsms GetMo() throws Exception{
        // The reply is parsed as a Returnsms, so an element with no matching field makes XStream
        // throw, which send turns into a Faild result.
        String urlString = baseUrl + "/v2callApi.aspx?";
        String dateStr = new SimpleDateFormat(PATTERN).format(new Date()), sign = MD5Encode(account + password + dateStr);
        String params = "action=query&userid="+accountId+"&timestamp="+dateStr+"&sign="+sign ;
        return send(urlString, params);
    }

    /**
     *
     * 说明：对字符串进行32位的加密，返回小写
     * @param
     * @return
     */

    public static final String MD5Encode(String s) {
        // Returns the lowercase hex MD5 of the UTF-8 bytes of s, always 32 characters since each
        // of the 16 bytes gives two digits. Any exception, including a null s, yields null
        // instead.
        try {
            byte[] btInput = s.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                // Masking turns the signed byte into 0..255, so -1 becomes 255 and prints as "ff".
                // Values below 16 get a leading zero, so 10 prints as "0a".
                int val = md[i] & 0xff;
                if (val < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * * 发送请求。 *
     *
     * @param urlString
     *            请求地址。 *
     * @param params
     *            请求参数。 *
     * @return 响应。
     */

    private Returnsms send(String urlString, String params) {
        Returnsms returnsms = new Returnsms();
        BufferedReader in = null;
        HttpURLConnection hp = null;
        try {
            URL url = new URL(urlString);
            hp = (HttpURLConnection) url.openConnection();
            // The parameters go in the request body, not after the '?' in urlString.
            byte[] b = params.getBytes("utf-8");
            hp.setRequestMethod("POST");
            // 设置请求方式
            hp.setDoOutput(true);
            hp.setDoInput(true);
            OutputStream out = hp.getOutputStream();
            out.write(b);
            // Closing the output completes the body. getInputStream below then sends the request
            // and throws IOException on an HTTP error status, which the catch turns into Faild.
            out.close();

            in = new BufferedReader(new InputStreamReader(hp.getInputStream(), "utf-8") );
            // A reply whose root is not returnsms, or which holds a type restrictTypes did not
            // allow, makes fromXML throw and ends in the catch.
            BeanUtils.copyProperties(xstream.fromXML(in),returnsms);
            return returnsms;
        } catch (Exception e) {
            // e.getMessage() can be null, so message may be null on failure.
            returnsms.setReturnstatus(Returnsms.RET_FAILD);
            returnsms.setMessage(e.getMessage());
        } finally { // 网络资源需要关闭的
            // Both are null-checked because the failure may happen before they are assigned; a
            // close error is only printed.
            if (Objects.nonNull(in)){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (Objects.nonNull(hp)){
                hp.disconnect();
            }
        }
        return returnsms;
    }

    /**
     * * 发送请求。 *
     *
     * @param urlString
     *            请求地址。 *
     * @param params
     *            请求参数。 *
     * @return 响应。
     */
    private List<Statusbox> sendForReport(String urlString, String params) {
        BufferedReader in = null;
        HttpURLConnection hp = null;
        try {
            URL url = new URL(urlString);
            hp = (HttpURLConnection) url.openConnection();
            byte[] b = params.getBytes("utf-8");
            hp.setRequestMethod("POST");
            // 设置请求方式
            hp.setDoOutput(true);
            hp.setDoInput(true);

            OutputStream out = hp.getOutputStream();
            out.write(b);
            out.close();

            in = new BufferedReader(new InputStreamReader(hp.getInputStream(), "utf-8"));
            // A fresh XStream per call aliases the returnsms root to ArrayList, so each statusbox
            // child becomes one Statusbox element of the list.
            XStream xstream = new XStream();
            xstream.setClassLoader(ZjunShortMessageImpl.class.getClassLoader());
            xstream.alias("returnsms", ArrayList.class);
            xstream.alias("statusbox", Statusbox.class);
            restrictTypes(xstream, ArrayList.class, Statusbox.class);

            return (List<Statusbox>) xstream.fromXML(in);
        } catch (IOException ioe) {
            // Only IOException reaches here. An XStream error on a malformed reply propagates to
            // getReport's caller, and an I/O failure returns null rather than an empty list.
            log.error("sendForReport error:{}",ioe.getMessage(),ioe);
        } finally { // 网络资源需要关闭的
            if (Objects.nonNull(in)){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (Objects.nonNull(hp)){
                hp.disconnect();
            }
        }
        return null;
    }

    /**
     * NoTypePermission.NONE goes first because adding it clears earlier permissions. After it,
     * only null, primitives, String and the given classes may be created, and any other type makes
     * fromXML throw.
     */
    private static void restrictTypes(XStream xstream, Class<?>... types) {
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.allowTypes(new Class[]{String.class});
        xstream.allowTypes(types);
    }


}
