// Stand-in for the school's server: online tests (test sets, the start check, questions, one post per
// answer, remaining-time updates, end of a test), answered from data/onlinetests.json. A sitting
// (SEM_Id) is one student's copy of one exam; what the app posts is kept on it.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static schoolserver.Records.each;
import static schoolserver.Records.find;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class OnlineTestEndpoints {

    public static void register() {
        // One script for the student's test sets (student_Id) and a sitting's questions (sem_id).
        SchoolServer.school("OnlineTestAppApi.php", (req, db) ->
                req.get("student_Id").isEmpty() ? questions(req, db) : sets(req, db));

        // The start check: ONLIST when join is tapped in the list, ONSTART when the test begins
        // (which records the start time). No token comes with ONSTART.
        SchoolServer.school("OnlineTestStartTimeAppApi.php", (req, db) -> {
            JsonObject sitting = sitting(db, req.get("SEM_ID"));
            JsonObject exam = sitting == null ? null : exam(db, sitting);
            String refusal = exam == null ? "No such test" : !exam.get("open").getAsBoolean() ? "This test has not been opened yet"
                    : ended(sitting) ? "You have already submitted this test" : null;
            if (refusal != null) {
                return obj("status", "500", "type", "500", "message", refusal);
            }
            if (req.get("olesexamstartmode").equals("ONSTART") && str(sitting, "status").equals("NEW")) {
                sitting.addProperty("status", "STARTED");
                sitting.addProperty("Start_Time", now());
                sitting.addProperty("Remaining_duration", exam.get("Exam_duration").getAsInt());
            }
            return obj("status", "200", "type", "200", "message", "You can start the test");
        });

        // One answer: query (test screen) or form (skipped-questions screen).
        SchoolServer.school("OnlineTestSubmitAnswerAppApi.php", (req, db) -> {
            JsonObject sitting = running(req, db, req.get("SEM_Id"));
            JsonObject question = sitting == null ? null : question(exam(db, sitting), req.get("Question_Id"));
            if (question == null || option(question, req.get("Selected_Option_Id")) == null) {
                return obj("status", 400, "message", "Answer not saved");
            }
            sitting.getAsJsonObject("answers").addProperty(req.get("Question_Id"), Integer.parseInt(req.get("Selected_Option_Id")));
            remaining(sitting, req.get("Duration"));
            return obj("status", 200, "message", "Answer saved");
        });

        SchoolServer.school("UpdateExamTime.php", (req, db) -> {
            JsonObject sitting = running(req, db, req.get("SEMID"));
            if (sitting == null) {
                return obj("status", 400, "message", "Time not saved");
            }
            remaining(sitting, req.get("Duration"));
            return obj("status", 200, "message", "Time saved");
        });

        SchoolServer.school("OnlineTestEndExamAppApi.php", (req, db) -> {
            JsonObject sitting = running(req, db, req.get("sem_id"));
            if (sitting == null || !req.get("end_exam").equals("1")) {
                return obj("status", 400, "message", "Test not submitted");
            }
            remaining(sitting, req.get("remain_duration"));
            sitting.addProperty("status", "ENDED");
            sitting.addProperty("End_Time", now());
            return obj("status", 200, "message", "Test submitted");
        });
    }

    /** The student's sittings of the session asked for (the student's own when none is sent). */
    private static Object sets(Req req, Records db) {
        String student = req.get("student_Id");
        JsonObject s = CoreEndpoints.student(db, req, student);
        if (s == null || !owns(req, db, student)) {
            return obj("status", "401", "type", "401", "message", "Please login again");
        }
        String session = req.get("session").isEmpty() ? str(s, "SESSION") : req.get("session");
        JsonArray details = new JsonArray();
        for (JsonObject sitting : each(db.list("onlinetests", "sittings"))) {
            JsonObject exam = exam(db, sitting);
            if (str(sitting, "Student_Id").equals(student) && exam != null && str(exam, "SESSION").equals(session)) {
                JsonObject row = Records.pick(exam, "EM_Id", "Exam_Name", "Exam_Subject", "Exam_Start_Date", "Alert_duration",
                        "Exam_Full_Marks", "Instructin_Para1", "Instructin_Para2", "Instructin_Para3");
                row.add("SEM_Id", sitting.get("SEM_Id"));
                row.addProperty("Student_Id", student);
                // A test already begun goes on with the time it has left.
                row.add("Exam_duration", sitting.has("Remaining_duration") ? sitting.get("Remaining_duration") : exam.get("Exam_duration"));
                row.addProperty("lock", ended(sitting) ? 1 : 0);
                details.add(row);
            }
        }
        return details.size() == 0 ? obj("status", "404", "type", "404", "message", "No test found", "details", details)
                : obj("status", "200", "type", "200", "message", "Test sets", "details", details);
    }

    /** The sitting's questions; ans_option is the letter of the answer stored for it ("" when none). */
    private static Object questions(Req req, Records db) {
        JsonObject sitting = sitting(db, req.get("sem_id"));
        if (sitting == null || !owns(req, db, str(sitting, "Student_Id"))) {
            return obj("status", 401, "message", "Please login again");
        }
        if (ended(sitting)) {
            return obj("status", 400, "message", "You have already submitted this test");
        }
        JsonArray list = new JsonArray();
        for (JsonObject q : each(exam(db, sitting).getAsJsonArray("questions"))) {
            JsonObject row = q.deepCopy();
            String given = str(sitting.getAsJsonObject("answers"), str(q, "question_id"));
            String letter = given.isEmpty() ? null : option(q, given);
            row.addProperty("ans_option", letter == null ? "" : letter);
            list.add(row);
        }
        return obj("status", 200, "message", "Questions", "Online_test_objectives", list);
    }

    /** The sitting when the token is its student's and the test has begun and not ended, else null. */
    private static JsonObject running(Req req, Records db, String semId) {
        JsonObject sitting = sitting(db, semId);
        return sitting != null && str(sitting, "status").equals("STARTED") && owns(req, db, str(sitting, "Student_Id"))
                ? sitting : null;
    }

    /** True when the request's token was issued to this student (or to their login). */
    static boolean owns(Req req, Records db, String studentId) {
        String owner = db.tokenOwner(req.header("TOKEN"));
        JsonObject login = owner == null ? null : find(db.list("core", "logins"), "LOGINID", owner);
        return owner != null && (owner.equals(studentId) || login != null && str(login, "STUDENTID").equals(studentId));
    }

    private static JsonObject sitting(Records db, String semId) {
        return find(db.list("onlinetests", "sittings"), "SEM_Id", semId);
    }

    private static JsonObject exam(Records db, JsonObject sitting) {
        return find(db.list("onlinetests", "exams"), "EM_Id", str(sitting, "EM_Id"));
    }

    private static JsonObject question(JsonObject exam, String questionId) {
        return find(exam.getAsJsonArray("questions"), "question_id", questionId);
    }

    /** The letter ("A".."D") of the question's option with that id, or null. */
    private static String option(JsonObject question, String optionId) {
        for (String letter : new String[]{"A", "B", "C", "D"}) {
            if (!str(question, letter).isEmpty() && str(question, letter + "_id").equals(optionId)) {
                return letter;
            }
        }
        return null;
    }

    private static boolean ended(JsonObject sitting) {
        return str(sitting, "status").equals("ENDED");
    }

    private static void remaining(JsonObject sitting, String seconds) {
        if (seconds.matches("\\d+")) {
            sitting.addProperty("Remaining_duration", Integer.parseInt(seconds));
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
