// Stand-in for the school's server: report cards (terms of a class, exams of a term, a student's
// report card PDF for a term or an exam) and the marks chart with each subject's class-highest,
// answered from data/reports.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static schoolserver.Records.each;
import static schoolserver.Records.filter;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class ReportEndpoints {

    public static void register() {
        SchoolServer.school("RCReportCardApis.php", (req, db) -> {
            switch (req.get("get_data")) {
                case "get_term_name": {
                    JsonArray terms = new JsonArray();
                    for (JsonObject t : each(db.list("reports", "terms"))) {
                        if (str(t, "school_code").equalsIgnoreCase(req.school) && str(t, "CLASSID").equals(req.get("Class_Id"))
                                && str(t, "SECTIONID").equals(req.get("Section_Id"))) {
                            terms.add(Records.pick(t, "TTL_Id", "Term_Name"));
                        }
                    }
                    return terms.size() == 0 ? obj("status", "404", "message", "No term found")
                            : obj("status", "200", "message", "Terms", "exam_data", terms);
                }
                case "get_exam_name_app": {
                    JsonArray exams = new JsonArray();
                    filter(db.list("reports", "exams"), e -> str(e, "TTL_Id").equals(req.get("TTL_Id")))
                            .forEach(e -> exams.add(Records.pick(e.getAsJsonObject(), "TEL_Id", "Exam_Name")));
                    return exams.size() == 0 ? obj("status", "404", "message", "No exam found for this term")
                            : obj("status", "200", "message", "Exams", "exam_data", exams);
                }
                case "get_report_card_pdf": {
                    // A whole term's card has no exam; a card not yet published answers 404.
                    String exam = req.get("Page").equals("Exam") ? req.get("TEL_Id") : "";
                    for (JsonObject c : each(db.list("reports", "report_cards"))) {
                        if (str(c, "Student_Id").equals(req.get("Student_Id")) && str(c, "TTL_Id").equals(req.get("TTL_Id"))
                                && str(c, "TEL_Id").equals(exam)) {
                            return db.file(str(c, "file"));
                        }
                    }
                    return null;
                }
                default:
                    return null;
            }
        });

        // Per subject: the student's marks in the term and the highest of the class and section.
        // Session may be the start year alone ("2024").
        SchoolServer.school("RCBarGraphApi.php", (req, db) -> {
            if (!OnlineTestEndpoints.owns(req, db, req.get("Student_Id"))) {
                return obj("status", "401", "message", "Please login again");
            }
            JsonArray marks = filter(db.list("reports", "term_marks"), m -> str(m, "TTL_Id").equals(req.get("Term_Id"))
                    && str(m, "SESSION").startsWith(req.get("Session")));
            JsonArray rows = new JsonArray();
            for (JsonObject own : each(filter(marks, m -> str(m, "Student_Id").equals(req.get("Student_Id"))))) {
                int highest = 0;
                for (JsonObject m : each(marks)) {
                    JsonObject s = CoreEndpoints.student(db, req, str(m, "Student_Id"));
                    if (s != null && str(s, "CLASSID").equals(req.get("Class_Id")) && str(s, "SECTIONID").equals(req.get("Section_Id"))
                            && str(m, "subject").equals(str(own, "subject"))) {
                        highest = Math.max(highest, m.get("obtain_marks").getAsInt());
                    }
                }
                rows.add(obj("subject", str(own, "subject"), "obtain_marks", own.get("obtain_marks"),
                        "marks_highest", String.valueOf(highest)));
            }
            return rows.size() == 0 ? obj("status", "404", "message", "No marks found for this term")
                    : obj("status", "200", "message", "Marks", "data", rows);
        });
    }
}
