// Stand-in for the school's server: attendance (monthly marks, yearly percentage) and leave
// (apply, status), answered from data/attendance.json; applied leaves are kept in memory.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class AttendanceEndpoints {

    public static void register() {
        // Monthly attendance: every marked day of the student's session ("days" has one mark a day:
        // P present, A absent, H holiday, - no school).
        SchoolServer.school("ParentAppAttNew.php", (req, db) -> {
            JsonArray days = new JsonArray();
            for (JsonObject m : months(db, req)) {
                String marks = str(m, "days");
                for (int d = 0; d < marks.length(); d++) {
                    if (marks.charAt(d) != '-') {
                        days.add(obj("date", str(m, "month") + String.format("-%02d", d + 1),
                                "attendance", String.valueOf(marks.charAt(d))));
                    }
                }
            }
            return days.size() == 0 ? obj("status", "404", "message", "No attendance found")
                    : obj("status", "200", "message", "Monthly attendance", "attendance", days);
        });

        // Yearly percentage: one entry per month of the session, present out of working days.
        SchoolServer.school("ParentAppAttNewest.php", (req, db) -> {
            JsonArray list = new JsonArray();
            int present = 0, absent = 0;
            for (JsonObject m : months(db, req)) {
                String marks = str(m, "days");
                int p = count(marks, 'P'), a = count(marks, 'A');
                YearMonth month = YearMonth.parse(str(m, "month"));
                int sundays = 0;
                for (int d = 1; d <= month.lengthOfMonth(); d++) {
                    sundays += month.atDay(d).getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0;
                }
                list.add(obj("month_name", month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                        "total_present", p, "total_absent", a, "total_attendacnce", p + a, "number", month.getYear(),
                        "month_no", month.getMonthValue(), "total_sunday", sundays, "attendance_percent", percent(p, a)));
                present += p;
                absent += a;
            }
            return list.size() == 0 ? obj("status", "404", "message", "No attendance found")
                    : obj("status", "200", "message", "Yearly attendance", "month", list, "year_stats",
                    obj("total_present", present, "total_absent", absent, "attendance_percent", percent(present, absent)));
        });

        // The student's leaves, newest first; file names as full URLs.
        SchoolServer.school("parent_app_api_leaves.php", (req, db) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : each(db.list("attendance", "leaves"))) {
                if (str(l, "school_code").equalsIgnoreCase(req.school) && str(l, "Student_Id").equals(req.get("student_id"))) {
                    JsonObject shown = l.deepCopy();
                    shown.remove("school_code");
                    shown.addProperty("Filename", db.url(req, str(l, "Filename")));
                    list.add(shown);
                }
            }
            Collections.reverse(list);
            JsonArray newest = new JsonArray();
            list.forEach(newest::add);
            return list.isEmpty() ? obj("status", "404", "message", "No leave found")
                    : obj("status", "200", "message", "Leave status", "data", newest);
        });

        // A leave application (multipart): stored as "Applied" with its optional file.
        SchoolServer.school("Parent_Leave_Application_App_Api.php", (req, db) -> {
            JsonObject student = CoreEndpoints.student(db, req, req.get("student_id"));
            if (student == null) {
                return obj("status", "404", "message", "No student found");
            }
            if (!str(student, "SCHOOLID").equals(req.get("school_id")) || !str(student, "SESSION").equals(req.get("session"))) {
                return obj("status", "400", "message", "Invalid school or session");
            }
            LocalDate from, to;
            try {
                from = LocalDate.parse(req.get("application_date"));
                to = LocalDate.parse(req.get("application_to_date"));
            } catch (DateTimeParseException e) {
                return obj("status", "400", "message", "Dates must be yyyy-MM-dd");
            }
            if (to.isBefore(from)) {
                return obj("status", "400", "message", "The leave cannot end before it starts");
            }
            String reason = req.get("leave_reason");
            if (reason.isEmpty() || reason.equals("Select Leave Reason")) {
                return obj("status", "400", "message", "Leave reason is required");
            }
            JsonArray leaves = db.list("attendance", "leaves");
            int id = 1;
            for (JsonObject l : each(leaves)) {
                id = Math.max(id, Integer.parseInt(str(l, "Leave_Id")) + 1);
            }
            Req.Upload file = req.files.get("leave_submit_file");
            leaves.add(obj("school_code", req.school, "Leave_Id", id, "Leave_Details_Id", id,
                    "School_Id", Integer.parseInt(req.get("school_id")), "Student_Id", req.get("student_id"),
                    "Session", req.get("session"), "Leave_Reason", reason, "From_Date", from.toString(), "To_Date", to.toString(),
                    "Application_Date", LocalDate.now().toString(), "Remarks", req.get("remarks"),
                    "Filename", file == null ? "" : db.store(file, "leaves"), "Status", "Applied", "Approved_By", "",
                    "Updated_By", "", "Updated_On", "", "Teacher_Remarks", ""));
            return obj("status", "200", "message", "Leave applied successfully");
        });
    }

    /** The student's month records of the student's session, in session order. */
    private static List<JsonObject> months(Records db, Req req) {
        JsonObject student = CoreEndpoints.student(db, req, req.get("student_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : each(db.list("attendance", "attendance"))) {
            if (student != null && str(m, "school_code").equalsIgnoreCase(req.school)
                    && str(m, "student_id").equals(str(student, "STUDENTID")) && str(m, "session").equals(str(student, "SESSION"))) {
                out.add(m);
            }
        }
        out.sort((x, y) -> str(x, "month").compareTo(str(y, "month")));
        return out;
    }

    private static int count(String s, char c) {
        return (int) s.chars().filter(x -> x == c).count();
    }

    private static double percent(int present, int absent) {
        return present + absent == 0 ? 0 : Math.round(present * 10000.0 / (present + absent)) / 100.0;
    }
}
