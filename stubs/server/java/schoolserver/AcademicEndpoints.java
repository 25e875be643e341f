// Stand-in for the school's server: calendar of holidays and events, the events list, syllabus,
// time table and lesson plans (by the subject ids of ContentEndpoints' Subject_1.php), answered
// from data/academic.json and the PDFs in files/academic.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class AcademicEndpoints {

    public static void register() {
        // One month of the session: month_no 1-12 lies in the session's first year from the
        // student's STARTMONTH on, else in the next year. EH_Date is the two-digit day.
        SchoolServer.school("HolidayEventAPI.php", (req, db) -> {
            JsonObject student = CoreEndpoints.student(db, req, req.get("Student_Id"));
            int month = (int) CoreEndpoints.number(req.get("month_no"));
            String session = req.get("Session");
            if (student == null || month < 1 || month > 12 || !session.matches("\\d{4}-\\d{4}")) {
                return obj("status", "404", "message", "No record found");
            }
            int year = Integer.parseInt(session.substring(0, 4))
                    + (month < CoreEndpoints.number(str(student, "STARTMONTH")) ? 1 : 0);
            String prefix = String.format("%d-%02d-", year, month);
            JsonArray list = new JsonArray();
            for (JsonObject e : each(db.list("academic", "holiday_events"))) {
                if (str(e, "school_code").equalsIgnoreCase(req.school) && str(e, "session").equals(session)
                        && str(e, "date").startsWith(prefix)) {
                    list.add(obj("EH_Date", str(e, "date").substring(8), "Name", str(e, "name"),
                            "Details", str(e, "details"), "Type", str(e, "type")));
                }
            }
            return obj("status", "200", "message", list.size() == 0 ? "No holiday or event" : "Holidays and events",
                    "Month_No", String.valueOf(month), "HolidayEvent", list);
        });

        // The session's events (type "Event") for a school_id its students carry; a token of this
        // server is needed. No event, or another school or session, answers "404".
        SchoolServer.school("ParentEventAppApi.php", (req, db) -> {
            if (db.tokenOwner(req.header("Token")) == null) {
                return obj("status", "401", "message", "Invalid token");
            }
            boolean school = each(db.list("core", "students")).stream().anyMatch(s ->
                    str(s, "school_code").equalsIgnoreCase(req.school) && str(s, "SCHOOLID").equals(req.get("school_id")));
            JsonArray list = new JsonArray();
            for (JsonObject e : each(db.list("academic", "holiday_events"))) {
                if (school && str(e, "school_code").equalsIgnoreCase(req.school) && str(e, "session").equals(req.get("session"))
                        && str(e, "type").equals("Event")) {
                    list.add(Records.pick(e, "date", "name", "details"));
                }
            }
            return list.size() == 0 ? obj("status", "404", "message", "No event found")
                    : obj("status", "200", "message", "Events", "events", list);
        });

        // Syllabus subjects of a class and session, each with its files as full URLs.
        SchoolServer.school("SyllabusAppApi.php", (req, db) -> {
            JsonArray subjects = new JsonArray();
            for (JsonObject s : each(db.list("academic", "syllabus"))) {
                if (str(s, "school_code").equalsIgnoreCase(req.school) && str(s, "class_id").equals(req.get("Class_Id"))
                        && str(s, "session").equals(req.get("Session"))) {
                    JsonArray files = new JsonArray();
                    s.getAsJsonArray("files").forEach(f -> files.add(db.url(req, f.getAsString())));
                    subjects.add(obj("name", str(s, "name"), "filelist", files));
                }
            }
            return subjects.size() == 0 ? obj("status", "404", "message", "No syllabus found")
                    : obj("status", "200", "message", "Syllabus", "subjects", subjects);
        });

        // The time table PDF of a class section and session, sent as the reply body.
        SchoolServer.school("TimeTableNewAppApi.php", (req, db) -> {
            for (JsonObject t : each(db.list("academic", "timetables"))) {
                if (str(t, "school_code").equalsIgnoreCase(req.school) && str(t, "class_id").equals(req.get("classid"))
                        && str(t, "section_id").equals(req.get("secid")) && str(t, "session").equals(req.get("Session"))) {
                    return db.file(str(t, "file"));
                }
            }
            return null;
        });

        // Lesson plan of a class subject: lessons with their topics; a topic not started has no status_details.
        SchoolServer.school("apis/LessonPlanningFetchLessonPlanApi.php", (req, db) -> {
            JsonArray lessons = new JsonArray();
            for (JsonObject l : each(db.list("academic", "lessons"))) {
                if (str(l, "school_code").equalsIgnoreCase(req.school) && str(l, "session").equals(req.get("session"))
                        && str(l, "class_id").equals(req.get("class")) && str(l, "subject_id").equals(req.get("subject"))) {
                    JsonArray topics = new JsonArray();
                    for (JsonObject t : each(l.getAsJsonArray("topics"))) {
                        JsonElement status = str(t, "status").isEmpty() ? JsonNull.INSTANCE : obj("status", str(t, "status"));
                        topics.add(obj("lesson_name", str(l, "lesson_name"), "topic_id", str(t, "topic_id"),
                                "topic_name", str(t, "topic_name"), "sequence_number", str(t, "sequence_number"),
                                "status_details", status));
                    }
                    lessons.add(obj("lesson_id", str(l, "lesson_id"), "lesson_name", str(l, "lesson_name"),
                            "topic_count", String.valueOf(topics.size()), "from_date", str(l, "from_date"),
                            "to_date", str(l, "to_date"), "topics", obj("status", "200", "data", topics)));
                }
            }
            return lessons.size() == 0 ? obj("status", "404", "message", "No lesson plan found")
                    : obj("status", "200", "message", "Lesson plan", "data",
                    obj("lesson_data", obj("status", "200", "data", lessons)));
        });
    }
}
