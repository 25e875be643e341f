// Stand-in for the school's server: fee types, fee accounts, instalments (due, paid, fee heads),
// receipts, the app's payment transactions and the gateway parameters, from data/fees.json; on the
// directory host the payment gateway list and the fee terms.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static schoolserver.Records.each;
import static schoolserver.Records.filter;
import static schoolserver.Records.find;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class FeeEndpoints {

    public static void register() {
        // One script, told apart by Parameter (FeeCollectionNewApi.php and …NewAPI.php are one name here).
        SchoolServer.school("FeeCollectionNewApi.php", (req, db) -> {
            switch (req.get("Parameter")) {
                case "Get_Fee_Collection_Select":
                    JsonArray types = new JsonArray();
                    each(of(db, req, "fee_types")).forEach(t -> types.add(Records.pick(t, "FT_ID", "Option_Name", "Option_Value")));
                    return obj("status", "200", "message", "Fee types", "data", types);
                case "AppFetchMasterAccount":
                    JsonObject ms = find(of(db, req, "master_accounts"), "ac_type", req.get("ac_type"));
                    return ms == null ? obj("status", "failed", "message", "No fee account for " + req.get("ac_type"), "data", new JsonArray())
                            : obj("status", "success", "message", "Fee account", "data", list(Records.pick(ms, "MS_Id", "Account_Key_Id", "Account_Secret_Key")));
                case "GetToken":
                    byte[] t = new byte[16];
                    new SecureRandom().nextBytes(t);
                    return obj("status", "success", "message", "Payment token", "token", String.format("%032x", new java.math.BigInteger(1, t)));
                case "AppCollectFee":
                    return dues(req, db);
                case "AppInstallmentDetail":
                    JsonObject s = CoreEndpoints.student(db, req, req.get("studentid"));
                    JsonObject inst = find(filter(of(db, req, "instalments"), i -> s != null && str(i, "CLASSID").equals(str(s, "CLASSID"))
                            && str(i, "session").equals(req.get("session"))), "Installment_Id", req.get("Installment_Id"));
                    return inst == null ? obj("status", "404", "message", "No fee details found")
                            : obj("status", "200", "message", str(inst, "Installment_name"), "data", inst.get("heads"));
                case "AppFeeReceipt":
                    JsonArray receipts = new JsonArray();
                    for (JsonObject r : each(receipts(db, req, req.get("studentid"), req.get("session")))) {
                        receipts.add(obj("receipt_no", str(r, "receipt_no"), "payment_date", str(r, "payment_date"), "master_account", str(r, "master_account"),
                                "redirection_link", db.url(req, "FeeReceipt.php?receipt_no=" + str(r, "receipt_no"))));
                    }
                    return receipts.size() == 0 ? obj("status", "404", "message", "No receipts found", "data", receipts)
                            : obj("status", "200", "message", "Fee receipts", "data", receipts);
                case "ViewFeeSummary":
                    return summary(req, db);
                default:
                    return obj("status", "400", "message", "Unknown Parameter " + req.get("Parameter"));
            }
        });

        // The receipt list's link: the receipt of the request's school as a one-page PDF made from its record.
        SchoolServer.school("FeeReceipt.php", (req, db) -> {
            JsonObject r = find(of(db, req, "receipts"), "receipt_no", req.get("receipt_no"));
            if (r == null) {
                return null;
            }
            JsonObject s = CoreEndpoints.student(db, req, str(r, "studentid"));
            StringBuilder months = new StringBuilder();
            r.getAsJsonArray("Installment_Ids").forEach(id -> months.append(months.length() == 0 ? "" : ", ")
                    .append(str(find(of(db, req, "instalments"), "Installment_Id", id.getAsString()), "Installment_name")));
            return pdf("Fee receipt, " + str(find(of(db, req, "master_accounts"), "ac_type", str(r, "ac_type")), "School_Name"),
                    "Receipt No: " + str(r, "receipt_no"), "Date: " + str(r, "payment_date"),
                    "Student: " + str(s, "NAME") + ", ID " + str(r, "studentid"), "Instalments: " + months, "Amount: Rs " + str(r, "amount"));
        });

        // The app's own payment transactions: "null" or an unknown id opens a new one. A client's
        // word never makes a payment paid: a success status is refused.
        SchoolServer.school("RazorpayTransactionApi.php", (req, db) -> {
            if (!req.get("Razorpay").equals("Update_Status")) {
                return obj("status", "400", "message", "Unknown request");
            }
            if (req.get("Application_Payment_Status").equalsIgnoreCase("PMT_SUCCESS")) {
                return obj("status", "400", "message", "A payment is not set paid by the client");
            }
            JsonObject t = transaction(db, req, req.get("Application_Transaction_Id"));
            if (t == null || !str(t, "Student_Id").equals(req.get("Student_Id"))) {
                t = obj("school_code", req.school, "Transection_id", "APT" + (100001 + db.list("fees", "transactions").size()),
                        "Student_Id", req.get("Student_Id"));
                db.list("fees", "transactions").add(t);
            }
            t.addProperty("Application_Payment_Status", req.get("Application_Payment_Status"));
            return obj("status", "200", "message", "Transaction updated", "Transection_id", t);
        });

        // The gateway's status answer, kept with the app's transaction.
        SchoolServer.school("UpdateGatewayResponseApi.php", (req, db) -> {
            JsonObject t = transaction(db, req, req.get("apptransid"));
            if (t == null || !req.get("Update_Transaction").equals("1")) {
                return obj("status", "404", "message", "No such transaction");
            }
            t.addProperty("Gateway_Response", req.get("response_text"));
            if (!req.get("response_text").contains("verified=SUCCESS")) {
                t.addProperty("Application_Payment_Status", "PMT_FAILED");
            }
            return obj("status", "200", "message", "Gateway response saved", "Transection_id", t);
        });

        // Parameters of one atom payment (the gateway list's Api_File_Name and Method_Name): the fee
        // account's merchant settings and this payment's order, the app's transaction id its txnid.
        // The amount must be that of the student's due instalments named in selected_month (",a,b").
        SchoolServer.school("AtomPaymentApi.php", (req, db) -> {
            JsonObject m = find(of(db, req, "atom_merchants"), "MS_Id", req.get("master_account"));
            JsonObject s = CoreEndpoints.student(db, req, req.get("studentid"));
            List<String> named = Arrays.asList(req.get("selected_month").split(","));
            Set<String> paid = paid(db, req, req.get("studentid"), req.get("session"));
            long due = 0;
            for (JsonObject i : each(instalments(db, req, s, req.get("ac_type")))) {
                due += named.contains(str(i, "Installment_name")) && !paid.contains(str(i, "Installment_Id")) ? net(i) : 0;
            }
            if (!req.get("Parameter").equals("AtomParams") || m == null || s == null) {
                return obj("status", "404", "message", "Online payment is not available for this fee account");
            }
            if (due <= 0 || due != CoreEndpoints.number(req.get("amount"))) {
                return obj("status", "404", "message", "The amount is not that of the selected dues");
            }
            String txnid = req.get("transactionid");
            JsonArray data = new JsonArray();
            for (String k : m.keySet()) {
                if (!k.equals("school_code") && !k.equals("MS_Id")) {
                    data.add(param(k, str(m, k), "static", data.size()));
                }
            }
            String[][] payment = {{"amt", req.get("amount") + ".00"}, {"txnid", txnid},
                    {"date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date())},
                    {"customerName", str(s, "NAME")}, {"customerEmailID", str(s, "emailid")}, {"customerMobileNo", str(s, "mobileno")},
                    {"billingAddress", "NA"}, {"optionalUdf9", req.get("transactionid")}};
            for (String[] p : payment) {
                data.add(param(p[0], p[1], "dynamic", data.size()));
            }
            return obj("status", "200", "message", "Gateway parameters", "data", data);
        });

        // ---- directory host: kept per school code ----

        SchoolServer.directory("PaymentGatewayListApi.php", (req, db) -> {
            JsonArray data = new JsonArray();
            for (JsonObject g : each(db.list("fees", "gateways"))) {
                if (str(g, "school_code").equalsIgnoreCase(req.get("school_code")) && req.get("get_payment_gateway").equals("1")) {
                    data.add(Records.pick(g, "GW_ID", "Gateway_Name", "Method_Name", "Logo", "Api_File_Name", "API_Name", "API_Code_value", "GAPI_ID"));
                }
            }
            return data.size() == 0 ? obj("status", "404", "app_message", "No payment gateway for this school", "data", data)
                    : obj("status", "200", "app_message", "Payment gateways", "data", data);
        });
        SchoolServer.directory("atom.png", (req, db) -> db.file("files/fees/atom.png"));

        SchoolServer.directory("Terms_And_Conditions.php", (req, db) -> {
            JsonObject terms = find(db.list("fees", "terms"), "school_code", req.get("School_Code"));
            return terms == null ? obj("status", "404", "message", "No terms and conditions found")
                    : obj("status", "200", "message", "Terms and conditions", "data", terms.get("data"));
        });
    }

    /** Instalments of the student's class, session and fee type not covered by a receipt. */
    private static Object dues(Req req, Records db) {
        JsonObject s = CoreEndpoints.student(db, req, req.get("studentid"));
        Set<String> paid = paid(db, req, req.get("studentid"), req.get("session"));
        JsonArray due = new JsonArray();
        for (JsonObject i : each(instalments(db, req, s, req.get("ac_type")))) {
            if (!paid.contains(str(i, "Installment_Id"))) {
                due.add(obj("Installment_name", str(i, "Installment_name"), "Installment_Id", str(i, "Installment_Id"),
                        "Installment_Month", str(i, "Installment_Month"), "Net_Amount", net(i)));
            }
        }
        return due.size() == 0 ? obj("status", "404", "type", "error", "message", "No dues for this fee type")
                : obj("status", "200", "type", "success", "message", "Fee dues", "fee_data", due);
    }

    /** Paid and pending instalments of the chosen fee type (and of the bus fee), with the fee account. */
    private static Object summary(Req req, Records db) {
        JsonObject s = CoreEndpoints.student(db, req, req.get("studentid"));
        if (s == null) {
            return obj("status", "404", "message", "Student not found");
        }
        JsonObject ms = find(of(db, req, "master_accounts"), "ac_type", req.get("ac_type"));
        return obj("status", "200", "message", "Fee summary", "data", ms == null ? new JsonArray() : list(ms),
                "Fee_Details", months(db, req, s, req.get("ac_type")), "Bus_Fee", months(db, req, s, "BusFee"));
    }

    private static JsonArray months(Records db, Req req, JsonObject s, String acType) {
        JsonArray out = new JsonArray();
        JsonArray receipts = receipts(db, req, str(s, "STUDENTID"), req.get("session"));
        for (JsonObject i : each(instalments(db, req, s, acType))) {
            JsonObject r = null;
            for (JsonObject x : each(receipts)) {
                if (x.getAsJsonArray("Installment_Ids").toString().contains("\"" + str(i, "Installment_Id") + "\"")) {
                    r = x;
                }
            }
            out.add(obj("Month", str(i, "Installment_name"), "Fee_Amount", net(i), "Pay_Status", r == null ? "Pending" : "Paid",
                    "Last_Due_Date", str(i, "Last_Due_Date"), "Receipt", r == null ? "" : str(r, "receipt_no")));
        }
        return out;
    }

    private static JsonArray instalments(Records db, Req req, JsonObject s, String acType) {
        return filter(of(db, req, "instalments"), i -> s != null && str(i, "CLASSID").equals(str(s, "CLASSID"))
                && str(i, "session").equals(req.get("session")) && str(i, "ac_type").equals(acType));
    }

    private static JsonArray receipts(Records db, Req req, String studentId, String session) {
        return filter(of(db, req, "receipts"), r -> str(r, "studentid").equals(studentId) && str(r, "session").equals(session));
    }

    private static Set<String> paid(Records db, Req req, String studentId, String session) {
        Set<String> ids = new HashSet<>();
        each(receipts(db, req, studentId, session)).forEach(r -> r.getAsJsonArray("Installment_Ids").forEach(e -> ids.add(e.getAsString())));
        return ids;
    }

    private static int net(JsonObject instalment) {
        int sum = 0;
        for (JsonObject h : each(instalment.getAsJsonArray("heads"))) {
            sum += h.get("amount").getAsInt() - h.get("concession").getAsInt();
        }
        return sum;
    }

    private static JsonObject transaction(Records db, Req req, String id) {
        return find(of(db, req, "transactions"), "Transection_id", id);
    }

    /** A fees list of the request's school. */
    private static JsonArray of(Records db, Req req, String key) {
        return filter(db.list("fees", key), o -> str(o, "school_code").equalsIgnoreCase(req.school));
    }

    /** A one-page PDF of text lines (Helvetica, top down) with its cross-reference table. */
    private static SchoolServer.Raw pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL");
        for (String l : lines) {
            text.append(" (").append(l.replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return new SchoolServer.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static JsonObject param(String name, String value, String type, int n) {
        return obj("Parameter_Name", name, "Parameter_Value", value, "Parameter_Type", type, "GAPIP_ID", n + 1, "Sequence_No", n + 1);
    }

    private static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
