// Stand-in for the school's server: a student's pick-up/drop times and vehicles, and the library
// (books issued to a member, catalogue search), answered from data/transport_library.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

import static schoolserver.FeedbackEndpoints.day;
import static schoolserver.Records.each;
import static schoolserver.Records.find;
import static schoolserver.Records.obj;
import static schoolserver.Records.str;

public final class TransportLibraryEndpoints {

    /** search_by values and the catalogue field each searches. */
    private static final Map<String, String> SEARCH_BY = Map.of("publisher", "publisher", "book", "book_name", "author", "author");

    public static void register() {
        // Times and vehicle numbers of a student's session. No transport is "404": the app shows
        // built-in sample values for "500".
        SchoolServer.school("ViewStudentTransportApi.php", (req, db) -> {
            JsonObject t = transport(db, req);
            return t == null ? obj("status", "404", "message", "No transport assigned for this session")
                    : obj("status", "200", "message", "Transport detail", "pick_at", str(t, "pick_at"), "drop_at", str(t, "drop_at"),
                    "vehicle_pick", str(t, "pick_vehicle"), "vehicle_drop", str(t, "drop_vehicle"));
        });

        // The pick-up and drop vehicles of a student's session with their drivers.
        SchoolServer.school("RouteDetailAppApi.php", (req, db) -> {
            JsonObject t = transport(db, req);
            return t == null ? obj("status", "404", "message", "No transport assigned for this session")
                    : obj("status", "200", "message", "Route detail", "pickup_vehicle", vehicle(db, req, str(t, "pick_vehicle")),
                    "drop_vehicle", vehicle(db, req, str(t, "drop_vehicle")));
        });

        // library=currentissue: books issued to a member, those issued from from_date to to_date
        // (dd/MM/yyyy) when given. library=booksearch: catalogue books whose search_by field
        // (publisher, book, author) contains searchkey, ignoring case.
        SchoolServer.school("LibraryAppAPI.php", (req, db) -> {
            if (req.get("library").equals("booksearch")) {
                String field = SEARCH_BY.get(req.get("search_by")), key = req.get("searchkey").trim().toLowerCase();
                if (field == null || key.isEmpty()) {
                    return obj("status", "400", "message", "Choose what to search by and type a search text");
                }
                JsonArray found = new JsonArray();
                for (JsonObject b : each(db.list("transport_library", "books"))) {
                    if (str(b, "school_code").equalsIgnoreCase(req.school) && str(b, field).toLowerCase().contains(key)) {
                        found.add(Records.pick(b, "book_name", "author", "publish_year", "publisher"));
                    }
                }
                return found.size() == 0 ? obj("status", "404", "message", "No books found")
                        : obj("status", "200", "message", "Books found", "data", found);
            }
            if (!req.get("library").equals("currentissue")) {
                return null;
            }
            boolean dated = req.params.containsKey("from_date") || req.params.containsKey("to_date");
            LocalDate from = day(req.get("from_date")), to = day(req.get("to_date"));
            if (dated && (from == null || to == null)) {
                return obj("type", "400", "message", "Please choose valid dates");
            }
            JsonArray books = new JsonArray();
            for (JsonObject i : each(db.list("transport_library", "issues"))) {
                LocalDate issued = day(str(i, "issue_date"));
                JsonObject book = find(db.list("transport_library", "books"), "book_id", str(i, "book_id"));
                if (str(i, "school_code").equalsIgnoreCase(req.school) && str(i, "member_id").equals(req.get("member_id"))
                        && str(i, "issuedto").equalsIgnoreCase(req.get("issuedto")) && book != null
                        && (!dated || issued != null && !issued.isBefore(from) && !issued.isAfter(to))) {
                    books.add(obj("book_name", str(book, "book_name"), "author", str(book, "author"), "issue_date", str(i, "issue_date"),
                            "return_date", str(i, "return_date"), "fine", str(i, "fine")));
                }
            }
            return books.size() == 0 ? obj("type", "404", "message", "No Record Found")
                    : obj("type", "200", "message", "Issued books", "details", books);
        });
    }

    private static JsonObject transport(Records db, Req req) {
        for (JsonObject t : each(db.list("transport_library", "transport"))) {
            if (str(t, "school_code").equalsIgnoreCase(req.school) && str(t, "student_id").equals(req.get("student_id"))
                    && str(t, "session").equals(req.get("session"))) {
                return t;
            }
        }
        return null;
    }

    private static JsonArray vehicle(Records db, Req req, String number) {
        JsonArray out = new JsonArray();
        for (JsonObject v : each(db.list("transport_library", "vehicles"))) {
            if (str(v, "school_code").equalsIgnoreCase(req.school) && str(v, "vehicle").equals(number)) {
                out.add(Records.pick(v, "vehicle", "vehicle_type", "driver", "driver_no"));
            }
        }
        return out;
    }
}
