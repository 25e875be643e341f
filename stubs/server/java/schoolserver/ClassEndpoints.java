// Stand-in for the school's server: online classes (upcoming and over, by subject or dates) and the
// attendance a student posts on joining one, from data/classes.json. A class starts "day" days from
// today at "time", or "in_minutes" minutes from now, and lasts "minutes"; so the lists hold on any day.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class ClassEndpoints {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public static void register() {
        // Parameter=MeetingList: the classes of the student's class and section in that session,
        // Class_Type UpcommingClass (not over, soonest first) or OverClass (latest first), narrowed
        // by Subject_Id or by From_Date/To_Date (dd/MM/yyyy, either may be left out).
        // Parameter=Attendence (POST): the student joins class olc_id; allowed while it is open.
        SchoolServer.school("parent_app_api_online_class.php", (req, db) -> {
            JsonObject student = CoreEndpoints.student(db, req, req.get("Student_Id"));
            if (req.get("Parameter").equals("Attendence")) {
                return attend(db, req, student);
            }
            if (student == null || !str(student, "SESSION").equals(req.get("session"))) {
                return obj("status", "404", "message", "No student found for this session", "Meetings", new JsonArray());
            }
            boolean over = req.get("Class_Type").equals("OverClass");
            LocalDate from = date(req.get("From_Date")), to = date(req.get("To_Date"));
            LocalDateTime now = LocalDateTime.now();
            List<JsonObject> found = each(db.list("classes", "meetings")).stream()
                    .filter(m -> ofStudent(m, student) && over(m, now) == over)
                    .filter(m -> req.get("Subject_Id").isEmpty() || str(m, "subject_id").equals(req.get("Subject_Id")))
                    .filter(m -> from == null || !start(m).toLocalDate().isBefore(from))
                    .filter(m -> to == null || !start(m).toLocalDate().isAfter(to))
                    .sorted(over ? Comparator.comparing(ClassEndpoints::start).reversed() : Comparator.comparing(ClassEndpoints::start))
                    .collect(Collectors.toList());
            JsonArray meetings = new JsonArray();
            for (JsonObject m : found) {
                JsonObject row = Records.pick(m, "olc_id", "subject_id", "subject", "staff_id", "teacher", "topic",
                        "description", "class_id", "class_name", "section_id", "section_name", "class_type",
                        "meeting_id", "passcode", "Meeting_URL", "is_blocked");
                row.addProperty("class_start_date_time", start(m).format(STAMP));
                row.addProperty("class_end_date_time", end(m).format(STAMP));
                row.addProperty("class_over", over(m, now) ? "Y" : "N");
                meetings.add(row);
            }
            return meetings.size() == 0 ? obj("status", "404", "message", "No classes found", "Meetings", meetings)
                    : obj("status", "200", "message", "Meeting list", "Meetings", meetings);
        });
    }

    private static Object attend(Records db, Req req, JsonObject student) {
        JsonObject m = Records.find(db.list("classes", "meetings"), "olc_id", req.get("olc_id"));
        if (m == null || student == null || !ofStudent(m, student)) {
            return obj("status", "404", "message", "No such class for this student", "details", "");
        }
        if (over(m, LocalDateTime.now()) || m.get("is_blocked").getAsInt() != 0) {
            return obj("status", "400", "message", "This class is over or closed", "details", "");
        }
        JsonObject mark = Records.find(Records.filter(db.list("classes", "attendance"),
                a -> str(a, "Student_Id").equals(req.get("Student_Id"))), "olc_id", req.get("olc_id"));
        if (mark == null) {
            db.list("classes", "attendance").add(obj("olc_id", req.get("olc_id"), "Student_Id", req.get("Student_Id"),
                    "joined_at", LocalDateTime.now().format(STAMP)));
        }
        return obj("status", "200", "message", "Attendance marked", "details", str(m, "subject") + " " + str(m, "topic"));
    }

    private static boolean ofStudent(JsonObject m, JsonObject student) {
        return str(m, "school_code").equalsIgnoreCase(str(student, "school_code"))
                && str(m, "class_id").equals(str(student, "CLASSID")) && str(m, "section_id").equals(str(student, "SECTIONID"))
                && str(m, "session").equals(str(student, "SESSION"));
    }

    private static LocalDateTime start(JsonObject m) {
        return m.has("in_minutes") ? LocalDateTime.now().withNano(0).plusMinutes(m.get("in_minutes").getAsLong())
                : LocalDate.now().plusDays(m.get("day").getAsLong()).atTime(LocalTime.parse(str(m, "time")));
    }

    private static LocalDateTime end(JsonObject m) {
        return start(m).plusMinutes(m.get("minutes").getAsLong());
    }

    /** Over when its time has passed or the teacher ended it. */
    private static boolean over(JsonObject m, LocalDateTime now) {
        return end(m).isBefore(now) || str(m, "ended").equals("true");
    }

    private static LocalDate date(String ddMMyyyy) {
        return ddMMyyyy.isEmpty() ? null : LocalDate.parse(ddMMyyyy, FILTER_DATE);
    }
}
