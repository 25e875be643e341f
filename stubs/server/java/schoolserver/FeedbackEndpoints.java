// Stand-in for the school's server: teacher feedback (appreciations, complaints), letters to the
// school, SMS / app messages and voice-call history, answered from data/feedback.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class FeedbackEndpoints {

    public static void register() {
        // One list of a student's session for a (feedback, feedback_type) pair: teacher feedback
        // (academic/appreciation, Complain/Complain) and letters written to the school. Letters are
        // stored as the app writes them ("suggetion"), the lists ask "Suggestion"/"Suggetion" or
        // "complain"/"Complain": types match ignoring case and that spelling. Newest first.
        SchoolServer.school("ParentFeedbackAppAPI.php", (req, db) -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : each(db.list("feedback", "feedback"))) {
                if (str(f, "school_code").equalsIgnoreCase(req.school) && str(f, "student_id").equals(req.get("student_id"))
                        && str(f, "session").equals(req.get("session"))
                        && type(str(f, "feedback")).equals(type(req.get("feedback")))
                        && type(str(f, "feedback_type")).equals(type(req.get("feedback_type")))) {
                    list.add(obj("Content", str(f, "Content"), "date", str(f, "date")));
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            return list.size() == 0 ? obj("status", "404", "message", "No Record Found")
                    : obj("status", "200", "message", "Feedback list", "feedback", newest);
        });

        // A letter to the school (suggestion, complaint, feedback, request): kept with today's date.
        SchoolServer.school("ParentWriteToSchoolAppAPI.php", (req, db) -> {
            if (CoreEndpoints.student(db, req, req.get("student_id")) == null) {
                return obj("status", "404", "message", "Student not found");
            }
            if (req.get("feedback").isEmpty() || req.get("content").trim().isEmpty()) {
                return obj("status", "400", "message", "Please choose a type and write something");
            }
            db.list("feedback", "feedback").add(obj("school_code", req.school, "student_id", req.get("student_id"),
                    "session", req.get("session"), "feedback", req.get("feedback"),
                    "feedback_type", req.get("content_type").isEmpty() ? req.get("feedback") : req.get("content_type"),
                    "date", LocalDate.now().format(DMY), "Content", req.get("content").trim()));
            return obj("status", "200", "message", "Submitted successfully");
        });

        // SMS and app messages sent to a user (sms=view, user_id, user_type).
        SchoolServer.school("ParentAppSmsHistoryApi.php", (req, db) -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : each(db.list("feedback", "sms"))) {
                if (str(m, "school_code").equalsIgnoreCase(req.school) && str(m, "user_id").equals(req.get("user_id"))
                        && str(m, "user_type").equalsIgnoreCase(req.get("user_type"))) {
                    list.add(Records.pick(m, "message_title", "message", "message_category", "message_date",
                            "message_type", "message_time", "mobile_no"));
                }
            }
            return list.size() == 0 || !req.get("sms").equals("view") ? obj("status", "404", "message", "No messages found")
                    : obj("status", "200", "message", "Message list", "messages", list);
        });

        // Voice calls to a student from from_date to to_date (dd/MM/yyyy, both included). On success
        // "message" is the list, otherwise the text to show.
        SchoolServer.school("VoiceCallHistoryAppApi.php", (req, db) -> {
            LocalDate from = day(req.get("from_date")), to = day(req.get("to_date"));
            if (from == null || to == null) {
                return obj("status", "400", "message", "Please choose valid dates");
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : each(db.list("feedback", "voice_calls"))) {
                LocalDate at = day(str(c, "created_at"));
                if (str(c, "school_code").equalsIgnoreCase(req.school) && str(c, "student_id").equals(req.get("student_id"))
                        && at != null && !at.isBefore(from) && !at.isAfter(to)) {
                    JsonObject call = Records.pick(c, "campaign_id", "voice_message", "created_at", "contact_number", "status");
                    JsonObject voice = call.getAsJsonObject("voice_message");
                    voice.addProperty("path", db.url(req, str(voice, "path")));
                    list.add(call);
                }
            }
            return list.size() == 0 ? obj("status", "404", "message", "No voice calls from " + req.get("from_date") + " to " + req.get("to_date"))
                    : obj("status", "200", "message", list);
        });
    }

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** A day written dd/MM/yyyy, dd-MM-yyyy or yyyy-MM-dd[ time]; null when it is none of them. */
    static LocalDate day(String s) {
        try {
            return s.length() >= 10 && s.charAt(4) == '-' ? LocalDate.parse(s.substring(0, 10))
                    : LocalDate.parse(s.trim().replace('/', '-'), DMY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String type(String s) {
        return s.trim().toLowerCase().replace("suggestion", "suggetion");
    }
}
