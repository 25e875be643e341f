// Stand-in for the school's server: the directory (school codes, host, modules) and the school host's
// start-up, login, notification and password endpoints, answered from data/directory.json and data/core.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static schoolserver.Records.each;
import static schoolserver.Records.filter;
import static schoolserver.Records.find;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class CoreEndpoints {

    public static void register() {
        // ---- directory host ----

        // Codes containing the typed part (ignoring case).
        SchoolServer.directory("SearchSchoolCodeAPI.php", (req, db) -> {
            String typed = req.get("School_Code").trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject s : each(db.list("directory", "schools"))) {
                if (!typed.isEmpty() && str(s, "School_Code").toLowerCase().contains(typed)) {
                    found.add(Records.pick(s, "School_Code", "School_Name"));
                }
            }
            return found.size() == 0 ? obj("status", "404", "message", "No school found")
                    : obj("status", "200", "message", "School list", "school_array", found);
        });

        SchoolServer.directory("GetSchoolURL.php", (req, db) -> {
            JsonObject s = school(db, req.get("school_code"));
            return s == null ? obj("status", "404", "message", "Invalid School Code")
                    : obj("status", "200", "message", "School found", "URL", db.schoolUrl(str(s, "School_Code")),
                    "Support_No", str(s, "Support_No"));
        });

        // Module list of a school for one app type, as ModuleId reads it (list under "data").
        SchoolServer.directory("GetAppIcon.php", (req, db) -> {
            JsonObject s = school(db, req.get("School_Code"));
            JsonObject apps = s == null ? null : s.getAsJsonObject("modules");
            JsonElement modules = apps == null ? null : apps.get(req.get("App_Type"));
            return modules == null ? obj("status", "404", "message", "No modules found")
                    : obj("status", "200", "message", "Module list", "data", modules);
        });

        // ---- school host ----

        SchoolServer.school("LogoImageUrlApi.php", (req, db) -> {
            JsonObject s = school(db, req.get("School_Code").isEmpty() ? req.school : req.get("School_Code"));
            return s == null ? obj("status", "404", "message", "Invalid School Code")
                    : obj("status", "200", "message", "Logo", "Logo_Url", str(s, "Logo_Url"));
        });

        // The app goes on to StudentAppLogin only when this answers status "500" with access_token.
        SchoolServer.school("JwtCreateToken.php", (req, db) -> {
            JsonObject login = login(db, req, req.get("Login_Id"), req.get("Password"));
            return login == null ? obj("status", "401", "message", "Credientials Mismatch or No Record Found")
                    : obj("status", "500", "message", "Token generated", "access_token", db.token(str(login, "LOGINID")));
        });

        // Student login: details of the student. Parent login: the parent's details and one
        // LoginSubModule entry per child. Status "500" carries the dialog text in "type".
        SchoolServer.school("StudentAppLogin.php", (req, db) -> {
            JsonObject s = school(db, req.school);
            if (s != null && older(req.get("app_version"), str(s, "min_app_version"))) {
                return obj("status", "500", "message", "Update required", "googleplay", "1",
                        "google_play_url", str(s, "google_play_url"),
                        "type", "A new version of the app is available. Please update to continue.");
            }
            JsonObject login = login(db, req, req.get("loginid"), req.get("password"));
            if (login == null) {
                return obj("status", "500", "message", "Invalid Login Id or Password", "googleplay", "0",
                        "type", "Invalid Login Id or Password");
            }
            if (!req.get("device_token").isEmpty()) {
                login.addProperty("device_token", req.get("device_token"));
            }
            String token = str(login, "LOGINID").equalsIgnoreCase(db.tokenOwner(req.header("Token"))) ? req.header("Token")
                    : db.token(str(login, "LOGINID"));
            JsonArray children = new JsonArray();
            JsonObject details;
            if (str(login, "LOGINTYPE").equals("PARENT")) {
                for (JsonElement id : login.getAsJsonArray("children")) {
                    JsonObject child = student(db, req, id.getAsString());
                    children.add(obj("NAME", str(child, "NAME"), "STUDENTID", str(child, "STUDENTID"),
                            "Gender", str(child, "GENDER"), "Image", db.url(req, str(child, "IMAGE"))));
                }
                details = obj("LOGINID", str(login, "LOGINID"), "LOGINTYPE", "PARENT", "USERID", str(login, "LOGINID"),
                        "NAME", str(login, "NAME"), "GENDER", str(login, "GENDER"), "mobileno", str(login, "mobileno"),
                        "emailid", str(login, "emailid"), "JWTToken", token, "verifyapp", 0);
            } else {
                details = details(db, req, student(db, req, str(login, "STUDENTID")), login, token);
            }
            return loginReply(details, children, token);
        });

        // One child's details for a parent's sibling list (loginid carries the STUDENTID).
        SchoolServer.school("StudentAppLoginDetails.php", (req, db) -> {
            JsonObject child = student(db, req, req.get("loginid"));
            if (child == null) {
                return obj("status", "404", "message", "No Data Found");
            }
            JsonObject own = find(filter(db.list("core", "logins"), l -> str(l, "school_code").equalsIgnoreCase(req.school)),
                    "STUDENTID", str(child, "STUDENTID"));
            String token = db.token(own == null ? str(child, "STUDENTID") : str(own, "LOGINID"));
            return loginReply(details(db, req, child, own, token), new JsonArray(), token);
        });

        // Notifications newer than notification_id for this user (user_ids empty = every user of that type).
        SchoolServer.school("ParentAppNotificationAPI.php", (req, db) -> {
            long after = number(req.get("notification_id"));
            JsonArray list = new JsonArray();
            for (JsonObject n : each(db.list("core", "notifications"))) {
                JsonArray users = n.has("user_ids") ? n.getAsJsonArray("user_ids") : new JsonArray();
                if (str(n, "school_code").equalsIgnoreCase(req.school) && number(str(n, "notification_id")) > after
                        && (req.get("usertype").isEmpty() || str(n, "usertype").equalsIgnoreCase(req.get("usertype")))
                        && (users.size() == 0 || users.toString().contains("\"" + req.get("user_id") + "\""))) {
                    list.add(Records.pick(n, "notification_id", "notification"));
                }
            }
            return list.size() == 0 ? obj("status", "404", "message", "No new notifications", "notifications", list)
                    : obj("status", "200", "message", "Notifications", "notifications", list);
        });

        // login_id is the student id (or a login id), login_type the details' logintype. Success is "success".
        SchoolServer.school("ParentAppResetPasswordApi.php", (req, db) -> {
            JsonObject login = null;
            for (JsonObject l : each(db.list("core", "logins"))) {
                if (str(l, "school_code").equalsIgnoreCase(req.school)
                        && (str(l, "STUDENTID").equals(req.get("login_id")) || str(l, "LOGINID").equalsIgnoreCase(req.get("login_id")))
                        && (req.get("login_type").isEmpty() || str(l, "LOGINTYPE").equalsIgnoreCase(req.get("login_type")))) {
                    login = l;
                }
            }
            if (login == null) {
                return obj("status", "404", "message", "No Record Found");
            }
            if (!str(login, "password").equals(req.get("current_password"))) {
                return obj("status", "400", "message", "Current password does not match");
            }
            login.addProperty("password", req.get("new_pwd"));
            return obj("status", "success", "message", "Password changed successfully");
        });
    }

    static JsonObject school(Records db, String code) {
        return find(db.list("directory", "schools"), "School_Code", code == null ? "" : code.trim());
    }

    /** The login of this school with that id and password, or null. */
    static JsonObject login(Records db, Req req, String id, String password) {
        for (JsonObject l : each(db.list("core", "logins"))) {
            if (str(l, "school_code").equalsIgnoreCase(req.school) && str(l, "LOGINID").equalsIgnoreCase(id.trim())
                    && str(l, "password").equals(password)) {
                return l;
            }
        }
        return null;
    }

    /** The student of this school with that id, or null. */
    public static JsonObject student(Records db, Req req, String studentId) {
        for (JsonObject s : each(db.list("core", "students"))) {
            if (str(s, "school_code").equalsIgnoreCase(req.school) && str(s, "STUDENTID").equals(studentId)) {
                return s;
            }
        }
        return null;
    }

    /** LoginDetails of a student (login may be null when the student has no login of their own). */
    static JsonObject details(Records db, Req req, JsonObject s, JsonObject login, String token) {
        JsonObject d = Records.pick(s, "STUDENTID", "NAME", "GENDER", "IMAGE", "CLASSNAME", "CLASSID", "SECTION",
                "SECTIONID", "Roll_No", "SESSION", "SCHOOLID", "STARTYEAR", "STARTMONTH", "ENDMONTH", "STREAM",
                "mobileno", "emailid", "verifyapp");
        d.addProperty("IMAGE", db.url(req, str(s, "IMAGE")));
        d.addProperty("LOGINID", login == null ? str(s, "STUDENTID") : str(login, "LOGINID"));
        d.addProperty("LOGINTYPE", "STUDENT");
        d.addProperty("USERID", str(s, "STUDENTID"));
        d.addProperty("JWTToken", token);
        JsonObject school = school(db, req.school);
        d.addProperty("supportnumber", str(school, "Support_No"));
        d.addProperty("olesexamstartmode", str(school, "olesexamstartmode"));
        return d;
    }

    static JsonObject loginReply(JsonObject details, JsonArray children, String token) {
        return obj("status", "200", "message", "Login Successfully", "LOGINTYPE", str(details, "LOGINTYPE"),
                "details", details, "LoginSubModule", children, "googleplay", "0", "google_play_url", "",
                "type", "", "access_token", token);
    }

    /** True when version a is older than b ("1.9" < "1.18"). */
    static boolean older(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
