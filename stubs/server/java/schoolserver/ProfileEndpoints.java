// Stand-in for the school's server: the profile area (student, parent and guardian details and
// photos, classmates' birthdays, the class's teachers), answered from data/profile.json and core.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class ProfileEndpoints {

    public static void register() {
        // One file for three views (student=view, parent=view, guardian=view) and the photo upload
        // (multipart update_image=1, update_type F|M|G, student_id, image_file, a token of this server).
        SchoolServer.school("PersonalDetailsAppApi.php", (req, db) -> {
            if (req.get("update_image").equals("1")) {
                return upload(req, db);
            }
            String id = req.get("student_Id");
            if (req.get("student").equals("view")) {
                JsonObject r = record(db, req, "student_details", id);
                return r == null ? obj("status", "404", "message", "No Record Found")
                        : obj("status", "200", "message", "Student details", "student_details", r.get("rows"));
            }
            if (req.get("parent").equals("view")) {
                JsonObject r = record(db, req, "parents", id);
                return r == null ? obj("status", "404", "message", "No Record Found")
                        : obj("status", "200", "message", "Parent details", "father_detail", list(r.get("father")),
                        "mother_detail", list(r.get("mother")), "father_image", photo(db, req, str(r, "father_image")),
                        "mother_image", photo(db, req, str(r, "mother_image")));
            }
            if (req.get("guardian").equals("view")) {
                JsonObject r = record(db, req, "guardians", id);
                return r == null ? obj("status", "404", "message", "No Record Found")
                        : obj("status", "200", "message", "Guardian details", "guardian_Details", r.get("rows"),
                        "guardian_Image", photo(db, req, str(r, "guardian_Image")));
            }
            return obj("status", "400", "message", "Unknown request");
        });

        // Students of the class and session born in the requested month (1..12), by day.
        SchoolServer.school("ParentAppBirthdayAPI.php", (req, db) -> {
            int month = (int) CoreEndpoints.number(req.get("month_dob"));
            List<JsonObject> born = Stream.concat(each(db.list("core", "students")).stream(),
                            each(db.list("profile", "classmates")).stream())
                    .filter(s -> str(s, "school_code").equalsIgnoreCase(req.school)
                            && str(s, "SECTIONID").equals(req.get("class_sec_id"))
                            && str(s, "SESSION").equals(req.get("Session")) && !str(s, "DOB").isEmpty()
                            && LocalDate.parse(str(s, "DOB")).getMonthValue() == month)
                    .sorted(Comparator.comparing(s -> LocalDate.parse(str(s, "DOB")).getDayOfMonth()))
                    .collect(Collectors.toList());
            JsonArray list = new JsonArray();
            DateTimeFormatter day = DateTimeFormatter.ofPattern("dd MMMM", Locale.ENGLISH);
            for (JsonObject s : born) {
                list.add(obj("StudentName", str(s, "NAME"), "Birthday", LocalDate.parse(str(s, "DOB")).format(day),
                        "Gender", str(s, "GENDER"), "image", db.url(req, str(s, "IMAGE"))));
            }
            return list.size() == 0 ? obj("status", "404", "message", "No birthdays this month")
                    : obj("status", "200", "message", "Birthdays", "Birthdays", list);
        });

        // Teachers who teach the class section in the session.
        SchoolServer.school("StudentTeachers.php", (req, db) -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : each(db.list("profile", "teachers"))) {
                if (str(t, "school_code").equalsIgnoreCase(req.school) && str(t, "Session").equals(req.get("Session"))
                        && t.getAsJsonArray("sections").toString().contains("\"" + req.get("Class_Sec_Id") + "\"")) {
                    JsonObject row = Records.pick(t, "Staff_Name", "Staff_Type", "Qualification", "Subject");
                    row.addProperty("FileName", photo(db, req, str(t, "FileName")));
                    list.add(row);
                }
            }
            return list.size() == 0 ? obj("status", "404", "message", "No teachers found")
                    : obj("status", "200", "message", "Teachers", "AllTeacherDetails", list);
        });
    }

    /** Keeps the photo and points the parent's or guardian's record at it. */
    private static JsonObject upload(Req req, Records db) {
        if (db.tokenOwner(req.header("Token")) == null) {
            return obj("status", "401", "message", "Invalid token");
        }
        Req.Upload photo = req.files.get("image_file");
        String type = req.get("update_type");
        JsonObject r = record(db, req, type.equals("G") ? "guardians" : "parents", req.get("student_id"));
        String key = type.equals("F") ? "father_image" : type.equals("M") ? "mother_image" : type.equals("G") ? "guardian_Image" : null;
        if (photo == null || key == null) {
            return obj("status", "400", "message", "Image and update type are required");
        }
        if (r == null) {
            return obj("status", "404", "message", "No Record Found");
        }
        r.addProperty(key, db.store(photo, "profile"));
        return obj("status", "200", "message", "Image updated successfully");
    }

    /** A photo's URL; null where the record has none, as the app's screens allow for (they fail on ""). */
    private static String photo(Records db, Req req, String path) {
        return path.isEmpty() ? null : db.url(req, path);
    }

    private static JsonObject record(Records db, Req req, String list, String studentId) {
        for (JsonObject r : each(db.list("profile", list))) {
            if (str(r, "school_code").equalsIgnoreCase(req.school) && str(r, "STUDENTID").equals(studentId)) {
                return r;
            }
        }
        return null;
    }

    private static JsonArray list(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }
}
