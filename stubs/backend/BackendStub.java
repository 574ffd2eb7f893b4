package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTPS server on this machine
 * (the JDK's com.sun.net.httpserver, with the key in the javax.net.ssl.keyStore that the build
 * makes) answering the endpoints the app calls. It keeps its state in memory (one retailer with a
 * wallet, senders with their beneficiaries and remit limit, the bank accounts that verification
 * finds, the transfers made) and computes every answer from that state and the request. Sign in
 * with USER_ID and PASSWORD.
 */
public class BackendStub {
    public static final String USER_ID = "retailer", PASSWORD = "secret";
    static final String RETAILER_ID = "R1001";
    static final double REMIT_LIMIT = 25000;

    private final HttpsServer server;
    private final Set<String> tokens = new HashSet<>();
    private String checkKey;
    private double wallet = 10000;
    /** sender's mobile number -> remitter id */
    private final Map<String, String> remitters = new HashMap<>();
    /** sender's mobile number -> beneficiaries: code, name, account number, IFSC, bank */
    private final Map<String, List<String[]>> beneficiaries = new HashMap<>();
    /** account number + IFSC -> the holder's name and the bank, as the bank knows them */
    private final Map<String, String[]> accounts = new HashMap<>();
    /** id, sender's mobile number, beneficiary, amount, status, date */
    private final List<String[]> transfers = new ArrayList<>();

    private BackendStub(int port) throws IOException {
        accounts.put("12345678901SBIN0001234", new String[]{"RAVI KUMAR", "State Bank of India"});
        accounts.put("55550001111HDFC0000456", new String[]{"SUNITA DEVI", "HDFC Bank"});
        remitters.put("9876543210", "RM01");
        beneficiaries.put("9876543210", new ArrayList<String[]>());
        beneficiaries.get("9876543210").add(new String[]{"B01", "Ravi Kumar", "12345678901", "SBIN0001234", "State Bank of India"});
        beneficiaries.get("9876543210").add(new String[]{"B02", "Sunita Devi", "55550001111", "HDFC0000456", "HDFC Bank"});
        beneficiaries.get("9876543210").add(new String[]{"B03", "Mohan Lal", "99990000000", "PUNB0000789", "Punjab National Bank"});
        remitters.put("9123456789", "RM02");
        beneficiaries.put("9123456789", new ArrayList<String[]>());
        beneficiaries.get("9123456789").add(new String[]{"B04", "Sunita Devi", "55550001111", "HDFC0000456", "HDFC Bank"});
        transfers.add(new String[]{"T1001", "9876543210", "Ravi Kumar", "1500.00", "Success", "2026-12-01"});
        transfers.add(new String[]{"T1002", "9876543210", "Sunita Devi", "700.00", "Success", "2026-12-05"});
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves on localhost at port, with the state it starts with. */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JSONObject answer;
        try {
            if (path.equals("/api/data/authenticate")) {
                answer = authenticate(q.get("userid"), q.get("password"));
            } else if (authorization == null || !authorization.startsWith("bearer ") || !tokens.contains(authorization.substring(7))) {
                status = 401;
                answer = result("1", "Unauthorized");
            } else if (path.equals("/api/Money/GetBeneficiaryList")) {
                answer = sender(q.get("sender_number"));
            } else if (path.equals("/api/Money/mmmn2")) {
                answer = verify(q.get("bno") + q.get("iff"), q.get("sk"));
            } else if (path.equals("/api/Money/yyyy2")) {
                answer = transfer(q.get("mb"), q.get("cd"), q.get("amt"), q.get("mal"));
            } else if (path.equals("/api/data/Retailer_remain")) {
                answer = result("0", "").put("Balance", money(wallet));
            } else if (path.equals("/api/data/MobSearch")) {
                answer = search(q.get("mobile_no"));
            } else {
                status = 404;
                answer = result("1", "No such endpoint");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject authenticate(String userId, String password) throws JSONException {
        if (!USER_ID.equals(userId) || !PASSWORD.equals(password)) {
            return result("1", "Invalid user id or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        checkKey = UUID.randomUUID().toString();
        return result("0", "").put("token_type", "bearer").put("access_token", token)
                .put("RetailerId", RETAILER_ID).put("Balance", money(wallet)).put("ckeck", checkKey);
    }

    private JSONObject sender(String mobile) throws JSONException {
        if (!remitters.containsKey(mobile)) {
            return result("1", "Sender " + mobile + " is not registered");
        }
        JSONArray list = new JSONArray();
        for (String[] b : beneficiaries.get(mobile)) {
            list.put(new JSONObject().put("Code", b[0]).put("Name", b[1]).put("AccountNo", b[2]).put("IFSC", b[3]).put("BankName", b[4]));
        }
        double sent = sent(mobile);
        JSONObject card = new JSONObject().put("Balance", money(sent)).put("RemitLimitAvailable", money(REMIT_LIMIT - sent));
        JSONObject info = new JSONObject().put("RemitterId", remitters.get(mobile)).put("CardDetail", card).put("Beneficiaries", list);
        return result("0", info.toString());
    }

    private JSONObject verify(String accountAndIfsc, String key) throws JSONException {
        String[] account = accounts.get(accountAndIfsc);
        if (account == null || !checkKey.equals(key)) {
            return result("1", "Account not found");
        }
        JSONObject info = new JSONObject().put("Remark", "Account verified").put("BeneficiaryName", account[0]).put("BankName", account[1]);
        return result("0", info);
    }

    private JSONObject transfer(String mobile, String code, String amountText, String retailerId) throws JSONException {
        String[] beneficiary = null;
        for (String[] b : beneficiaries.containsKey(mobile) ? beneficiaries.get(mobile) : new ArrayList<String[]>()) {
            beneficiary = b[0].equals(code) ? b : beneficiary;
        }
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (beneficiary == null || !RETAILER_ID.equals(retailerId)) {
            return result("1", "Unknown sender, beneficiary or retailer");
        } else if (amount <= 0) {
            return result("1", "Invalid amount");
        } else if (amount > wallet) {
            return result("1", "Insufficient wallet balance");
        } else if (amount > REMIT_LIMIT - sent(mobile)) {
            return result("1", "Amount exceeds the sender's remit limit");
        }
        wallet -= amount;
        String id = "T" + (1001 + transfers.size());
        transfers.add(new String[]{id, mobile, beneficiary[1], money(amount), "Success", LocalDate.now().toString()});
        return result("0", "Rs " + money(amount) + " sent to " + beneficiary[1] + ", transaction id " + id);
    }

    private JSONObject search(String mobile) throws JSONException {
        JSONArray found = new JSONArray();
        for (String[] t : transfers) {
            if (t[1].equals(mobile)) {
                found.put(new JSONObject().put("TransactionId", t[0]).put("BeneficiaryName", t[2]).put("Amount", t[3]).put("Status", t[4]).put("Date", t[5]));
            }
        }
        return found.length() == 0 ? result("1", "No record found for " + mobile) : result("0", found);
    }

    private double sent(String mobile) {
        double sum = 0;
        for (String[] t : transfers) {
            sum += t[1].equals(mobile) ? Double.parseDouble(t[3]) : 0;
        }
        return sum;
    }

    private static JSONObject result(String result, Object addInfo) throws JSONException {
        return new JSONObject().put("RESULT", result).put("ADDINFO", addInfo);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
