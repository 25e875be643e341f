// Stand-in for the school's server: the notices of a student's class and session, by date range, and
// one notice's detail with its attachment (data/notices.json).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class NoticeEndpoints {

    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    public static void register() {
        // notice=noticelist: notices for everyone or the student's class in its session, newest first,
        // within from_date..to_date when given. notice=noticedetail: one notice by noticeid.
        SchoolServer.school("ParentNoticeListAppApi.php", (req, db) -> {
            if (req.get("notice").equals("noticedetail")) {
                JsonObject n = Records.find(db.list("notices", "notices"), "notice_id", req.get("noticeid"));
                if (n == null || !str(n, "school_code").equalsIgnoreCase(req.school)) {
                    return obj("status", "404", "message", "No such notice");
                }
                JsonArray one = new JsonArray();
                one.add(obj("Content", str(n, "notice_title"), "Notice_Type", str(n, "notice_type"),
                        "Notice_Description", str(n, "description"), "Filepath", db.url(req, str(n, "file")),
                        "FileName", name(str(n, "file"))));
                return obj("status", "200", "message", "Notice", "notices", one);
            }
            JsonObject student = CoreEndpoints.student(db, req, req.get("studentid"));
            if (student == null) {
                return obj("status", "404", "message", "No such student");
            }
            LocalDate from = null, to = null;
            if (!req.get("from_date").isEmpty() || !req.get("to_date").isEmpty()) {
                try {
                    from = LocalDate.parse(req.get("from_date"), SENT);
                    to = LocalDate.parse(req.get("to_date"), SENT);
                } catch (RuntimeException e) {
                    return obj("status", "400", "message", "Dates must be dd/MM/yyyy");
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : each(db.list("notices", "notices"))) {
                LocalDate date = LocalDate.parse(str(n, "date"));
                JsonArray classes = n.getAsJsonArray("classes");
                if (str(n, "school_code").equalsIgnoreCase(req.school) && str(n, "session").equals(str(student, "SESSION"))
                        && (classes.size() == 0 || classes.toString().contains("\"" + str(student, "CLASSID") + "\""))
                        && (from == null || !date.isBefore(from) && !date.isAfter(to))) {
                    list.add(obj("notice_id", str(n, "notice_id"), "notice_title", str(n, "notice_title"),
                            "notice_type", str(n, "notice_type"), "notice_search_date", str(n, "date"),
                            "date_of_notice", date.format(SHOWN), "description", str(n, "description"),
                            "filepath", db.url(req, str(n, "file")), "fileName", name(str(n, "file"))));
                }
            }
            JsonArray sorted = new JsonArray();
            each(list).stream().sorted(Comparator.comparing((JsonObject n) -> str(n, "notice_search_date")).reversed())
                    .forEach(sorted::add);
            return obj("status", "200", "message", sorted.size() == 0 ? "No notices" : "Notices", "notices", sorted);
        });
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
