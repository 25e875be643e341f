// Stand-in for the school's server: demo videos (directory host), class subjects for e-content and
// filters, the DralaLor portal's subjects and the topic notes PDF, from data/content.json and
// files/content/.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static schoolserver.Records.each;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class ContentEndpoints {

    public static void register() {
        // Demo-video modules a role (Module_View_To) may see.
        SchoolServer.directory("AppModuleViewAPPAPI.php", (req, db) -> {
            JsonArray modules = new JsonArray();
            for (JsonObject m : each(db.list("content", "demo_modules"))) {
                if (m.getAsJsonArray("view_to").toString().contains("\"" + req.get("Module_View_To") + "\"")) {
                    modules.add(Records.pick(m, "Module_Id", "Module_Name", "Filename"));
                }
            }
            return modules.size() == 0 ? obj("status", "404", "message", "No modules found", "modules", modules)
                    : obj("status", "200", "message", "Module list", "modules", modules);
        });

        // The videos of module AVLM_Id that a role (video_view) may see.
        SchoolServer.directory("appVideoLinksAPPAPI.php", (req, db) -> {
            JsonObject module = Records.find(db.list("content", "demo_modules"), "Module_Id", req.get("AVLM_Id"));
            JsonArray videos = new JsonArray();
            for (JsonObject v : each(db.list("content", "demo_videos"))) {
                if (str(v, "AVLM_Id").equals(req.get("AVLM_Id"))
                        && v.getAsJsonArray("view_to").toString().contains("\"" + req.get("video_view") + "\"")) {
                    videos.add(Records.pick(v, "Sub_Module_Name", "Youtube_Link"));
                }
            }
            return videos.size() == 0 ? obj("status", "404", "message", "No videos found", "videos", videos)
                    : obj("status", "200", "message", "Video list", "Module_Id", req.get("AVLM_Id"),
                    "Module_Name", str(module, "Module_Name"), "videos", videos);
        });

        // A class's subjects, always a bare array. The GET is the school's own list, the one every
        // area's records use (lesson plans, assignments, online classes); the e-content portals
        // (DralaLor, topics) POST syllabus=view and get the portal's catalogue for the class.
        SchoolServer.school("Subject_1.php", (req, db) -> {
            boolean portal = req.method.equals("POST") && req.get("syllabus").equals("view");
            JsonArray out = new JsonArray();
            for (JsonObject s : each(db.list("content", portal ? "portal_subjects" : "subjects"))) {
                if (str(s, "Class_Id").equals(req.get("class_id")) && (portal || str(s, "school_id").equals(req.get("school_id")))) {
                    out.add(Records.pick(s, "CSL_Id", "Subject_Name", "Class_Id", "Subject_Id", "Stream"));
                }
            }
            return out;
        });

        // The topic notes, served where the university host setting points (a placeholder PDF).
        SchoolServer.school("Notes/1/JAN-JUNE_2022_BCA_4_SEM_V7_BCA401_NOTES_UNIT_I_BCA401_MIS.pdf", (req, db) -> db.file("files/content/topic_notes.pdf"));
    }
}
