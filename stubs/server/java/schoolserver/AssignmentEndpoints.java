// Stand-in for the school's server: homework / activity / project tasks of a section (subject ids as
// in ContentEndpoints' Subject_1.php), a task's remarks and teacher files, and the students' answer
// uploads (data/assignments.json).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class AssignmentEndpoints {

    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public static void register() {
        // All tasks of one type for a section and session, newest first.
        SchoolServer.school("StudentAppAssignmentListAll.php", (req, db) -> tasks(db, req, null, null));

        // The same, limited to a subject ("" = any) and to tasks given from_date..to_date (dd/MM/yyyy).
        SchoolServer.school("StudentAppAssignmentList.php", (req, db) -> {
            LocalDate from, to;
            try {
                from = LocalDate.parse(req.get("from_date"), SENT);
                to = LocalDate.parse(req.get("to_date"), SENT);
            } catch (RuntimeException e) {
                return obj("status", "400", "message", "Dates must be dd/MM/yyyy", "data", new JsonArray());
            }
            return from.isAfter(to) ? obj("status", "400", "message", "From date is after to date", "data", new JsonArray())
                    : tasks(db, req, from, to);
        });

        // The teacher's remarks and files for one student's task, then the student's own answer.
        SchoolServer.school("ViewAssignmentRemarksApi.php", (req, db) -> {
            JsonArray files = new JsonArray();
            for (JsonObject r : mine(db, req, "remarks", "assignment_id")) {
                String url = db.url(req, str(r, "filelist"));
                files.add(obj("file_type", type(url), "file_link", url, "filelist", url,
                        "remarks", str(r, "remarks"), "task_note", str(r, "task_note")));
            }
            for (JsonObject a : mine(db, req, "answers", "assignment_id")) {
                String url = db.url(req, str(a, "file"));
                files.add(obj("file_type", "Image", "file_link", url, "filelist", url,
                        "remarks", "Submitted on " + str(a, "submitted_on") + ", not checked yet", "task_note", str(a, "task_note")));
            }
            return files.size() == 0 ? obj("type", "404", "message", "No remarks yet", "filelist", files)
                    : obj("type", "200", "message", "Remarks", "filelist", files);
        });

        // A student's answer to a task: notes and one file; a new answer replaces the earlier one.
        SchoolServer.school("StudentAppAssignmentUpload.php", (req, db) -> {
            JsonObject student = CoreEndpoints.student(db, req, req.get("student_id"));
            JsonObject task = Records.find(db.list("assignments", "tasks"), "task_id", req.get("task_id"));
            Req.Upload file = req.files.get("task_submit_file");
            if (student == null || task == null || !str(task, "sectionId").equals(str(student, "SECTIONID"))) {
                return obj("status", "404", "message", "No such task for this student");
            }
            if (req.get("task_notes").trim().isEmpty() || file == null || file.data.length == 0) {
                return obj("status", "400", "message", "Add a title and attach your answer");
            }
            JsonArray answers = db.list("assignments", "answers");
            mine(db, req, "answers", "task_id").forEach(answers::remove);
            answers.add(obj("school_code", req.school, "task_id", req.get("task_id"), "student_id", req.get("student_id"),
                    "task_note", req.get("task_notes"), "file", db.store(file, "assignments"),
                    "submitted_on", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
            return obj("status", "200", "message", "Uploaded successfully");
        });
    }

    private static JsonObject tasks(Records db, Req req, LocalDate from, LocalDate to) {
        String subject = req.get("subjectId");
        List<JsonObject> found = each(db.list("assignments", "tasks")).stream()
                .filter(t -> str(t, "school_code").equalsIgnoreCase(req.school)
                        && str(t, "sectionId").equals(req.get("sectionId")) && str(t, "session").equals(req.get("session"))
                        && str(t, "tasktype").equalsIgnoreCase(req.get("tasktype"))
                        && (subject.isEmpty() || str(t, "subject_id").equals(subject))
                        && (from == null || !LocalDate.parse(str(t, "updated_on")).isBefore(from))
                        && (to == null || !LocalDate.parse(str(t, "updated_on")).isAfter(to)))
                .sorted(Comparator.comparing((JsonObject t) -> str(t, "updated_on")).reversed())
                .collect(Collectors.toList());
        JsonArray data = new JsonArray();
        for (JsonObject t : found) {
            JsonObject row = Records.pick(t, "task_id", "task_name", "subject_name", "descriptions", "last_date", "updated_on", "offline");
            JsonArray files = new JsonArray();
            for (JsonObject f : each(t.getAsJsonArray("files"))) {
                String link = str(f, "file_link");
                files.add(obj("file_type", str(f, "file_type"), "file_link", link.startsWith("files/") ? db.url(req, link) : link));
            }
            row.add("files", files);
            data.add(row);
        }
        return data.size() == 0 ? obj("status", "404", "message", "No data found", "data", data)
                : obj("status", "200", "message", "Task list", "data", data);
    }

    /** Records of a list for the task named by the request's parameter taskParam and its student_id. */
    private static List<JsonObject> mine(Records db, Req req, String list, String taskParam) {
        return each(db.list("assignments", list)).stream()
                .filter(r -> str(r, "school_code").equalsIgnoreCase(req.school) && str(r, "task_id").equals(req.get(taskParam))
                        && str(r, "student_id").equals(req.get("student_id")))
                .collect(Collectors.toList());
    }

    private static String type(String url) {
        return url.endsWith(".pdf") ? "PDF" : "Image";
    }
}
