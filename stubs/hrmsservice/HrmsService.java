// Stand-in for the company's HRMS web service (SOAP 1.1, .NET style, namespace http://tempuri.org/):
// a small working server on 127.0.0.1 that answers the methods the app calls, from its own data file
// (hrms-data.txt beside it) and from what the app sends it. It is not the real service.
package hrmsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers each SOAP method from its tables: those read from the data file (one section a table:
 * "[Name]", a line of column names, then one line a row, fields split by '|') and those it keeps
 * from the app's inserts. Every method but the version code and login needs a token that login
 * issued (kept in the table Sessions); an unknown one is refused with "UnAuthorized User".
 */
public class HrmsService {
    /** One SOAP method: the request's fields and the caller (null for the open methods) in, the Result's content out. */
    interface Method {
        String answer(Map<String, String> request, Map<String, String> user);
    }

    private static final Pattern BODY = Pattern.compile(
            "<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*?(?:/>|>(.*)</(?:\\w+:)?\\1>)", Pattern.DOTALL);
    private static final Pattern FIELD = Pattern.compile(
            "<(?:\\w+:)?(\\w+)([^>]*?)(?:/>|>(.*?)</(?:\\w+:)?\\1>)", Pattern.DOTALL);

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> tables;
    private final Map<String, Method> open = new HashMap<>();
    private final Map<String, Method> secured = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/hrmsservice/hrms-data.txt");
        System.out.println("HRMS service stand-in at " + new HrmsService(port, data).url());
    }

    /** Reads the data file and listens on 127.0.0.1 at the port (0: a free one). */
    public HrmsService(int port, Path dataFile) throws IOException {
        tables = read(dataFile);
        open.put("GetVersionCode", (request, user) -> "<IsSucceed>true</IsSucceed>"
                + dataSet(table("Version")) + "<ErrorMessage>Success</ErrorMessage>");
        open.put("Login", this::login);
        secured.put("Logout", (request, user) -> {
            table("Sessions").removeIf(session -> session.get("Token").equals(request.get("Token")));
            return ok(null);
        });
        tickets();
        leads();
        viewLeads();
        surveys();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Help-desk categories from the data file; tickets the app raises, kept and listed newest first. */
    private void tickets() {
        secured.put("GetHelpDeskCategory", (request, user) -> ok(table("HelpDeskCategories")));
        secured.put("InsertHelpDeskTicket", (request, user) -> {
            Map<String, String> ticket = new LinkedHashMap<>(request);
            ticket.remove("authToken");
            ticket.put("ID", String.valueOf(table("Tickets").size() + 1));
            ticket.put("Name", user.get("UserName"));
            ticket.put("TicketDate", LocalDate.now().toString());
            ticket.put("Status", "Open");
            table("Tickets").add(ticket);
            return ok(null);
        });
        secured.put("GetHelpDeskTickets", (request, user) -> {
            List<Map<String, String>> tickets = new ArrayList<>();
            for (Map<String, String> ticket : table("Tickets")) {
                if (ticket.get("ProjectID").equals(request.get("ProjectID"))) {
                    tickets.add(0, ticket);
                }
            }
            return ok(tickets);
        });
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/HRMSService.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows of a table: read from the data file, or kept from the app's inserts. */
    public synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    private String login(Map<String, String> request, Map<String, String> ignored) {
        for (Map<String, String> user : table("Users")) {
            if (user.get("UserName").equalsIgnoreCase(request.getOrDefault("UserName", ""))
                    && user.get("Password").equals(request.get("Password"))) {
                String token = UUID.randomUUID().toString();
                table("Sessions").add(new LinkedHashMap<>(Map.of("Token", token, "UserID", user.get("UserID"))));
                Map<String, String> row = new LinkedHashMap<>(user);
                row.remove("Password");
                row.put("Token", token);
                return ok(List.of(row));
            }
        }
        return fail("Invalid Username or Password");
    }

    /** The lead wizard's pick lists, the lead count of a tour slot, the leads it keeps and the lead list. */
    private void leads() {
        String[][] lists = {{"GetRelationship", "Relationships"}, {"GetProspectType", "ProspectTypes"},
                {"GetTourTime", "TourTimes"}, {"GetPickup", "Pickups"}, {"GetHotels", "Hotels"},
                {"GetCreditType", "CreditTypes"}, {"GetCreditScore", "CreditScores"},
                {"GetPresentationTime", "PresentationTimes"}, {"GetLeadType", "LeadTypes"}};
        for (String[] list : lists) {
            secured.put(list[0], (request, user) -> ok(table(list[1])));
        }
        secured.put("GetOPCName", (request, user) -> ok(rows("OPCNames", request, "ProjectID")));
        secured.put("GetOPCLocationByLeadType", (request, user) -> ok(rows("OPCLocations", request, "ChannelID", "LeadTypeID")));
        secured.put("GetGiftDetailsByChannelID", (request, user) -> ok(rows("Gifts", request, "ChannelID", "LeadTypeID")));
        // The slot's colour: that of the last band whose MinLeads the leads kept at that date and time reach.
        secured.put("GetLeadCount", (request, user) -> {
            int count = rows("Leads", request, "ProjectID", "TourDate", "TourTime").size();
            String colour = "";
            for (Map<String, String> band : table("LeadCountColours")) {
                if (count >= Integer.parseInt(band.get("MinLeads"))) {
                    colour = band.get("BackColor");
                }
            }
            return ok(null) + "<LeadCount>" + count + "</LeadCount><BackColor>" + colour + "</BackColor>";
        });
        // LeadID 0 adds a lead with the next id; another id replaces the fields of that lead.
        secured.put("InsertUpdateLead_V1", (request, user) -> {
            Map<String, String> lead = new LinkedHashMap<>(request);
            lead.remove("authToken");
            if (lead.getOrDefault("LeadID", "0").equals("0")) {
                lead.put("LeadID", String.valueOf(table("Leads").size() + 1));
                lead.put("UserID", user.get("UserID"));
                table("Leads").add(lead);
                return ok(null);
            }
            List<Map<String, String>> kept = rows("Leads", lead, "LeadID", "ProjectID");
            if (kept.isEmpty()) {
                return fail("Lead not found");
            }
            kept.get(0).putAll(lead);
            return ok(null);
        });
        secured.put("GetLeads", (request, user) -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> lead : rows("Leads", request, "ProjectID")) {
                String type = "";
                for (Map<String, String> leadType : table("LeadTypes")) {
                    if (leadType.get("ID").equals(lead.get("LeadTypeID"))) {
                        type = leadType.get("Name") + " lead, ";
                    }
                }
                list.add(0, new LinkedHashMap<>(Map.of("LeadID", lead.get("LeadID"),
                        "Name", lead.get("FirstName") + " " + lead.get("LastName"),
                        "Description", type + lead.get("EmailID"),
                        "Date", lead.get("TourDate") + " " + lead.get("TourTime"))));
            }
            return ok(list);
        });
    }

    /**
     * Viewing a lead: the kept lead by id under the view's own column names, with the names of the
     * ids it holds; its project's gifts for its lead type, those it chose marked (Flag) with their
     * quantity; and the lead-exists check: the user's IsAdmin and the lead's rows of LeadPayroll.
     */
    private void viewLeads() {
        // View column, kept column.
        String[] renames = {"Email", "EmailID", "IsDirectProspect", "TypeOfProspect", "TourDateOnly", "TourDate",
                "TourTimeOnly", "TourTime", "PickUpTimeOnly", "PickupDateTime", "RoomNumber", "RoomNo",
                "BookDateOnly", "BookedDate", "BookTimeOnly", "BookedTime", "OPC", "OPCName", "Venue", "OPCLocation"};
        // View column, then the table, its key and value columns, and the kept column that holds the key.
        String[] names = {"RelationShipName", "Relationships", "ID", "Name", "Relationship",
                "TypeOfProspect", "ProspectTypes", "Value", "Prospect", "TypeOfProspect",
                "TourTimeID", "TourTimes", "WebServiceFormat", "ID", "TourTime",
                "PickUpName", "Pickups", "ID", "Name", "PickUp", "HotelName", "Hotels", "ID", "Name", "Hotel",
                "CruiseName", "Pickups", "ID", "Name", "Cruise", "OPCName", "OPCNames", "UserID", "UserName", "OPCName",
                "OPCLocationName", "OPCLocations", "ID", "Name", "OPCLocation", "LeadTypeName", "LeadTypes", "ID", "Name", "LeadTypeID"};
        secured.put("GetLeadsByID", (request, user) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> lead : rows("Leads", Map.of("LeadID", request.getOrDefault("ID", "")), "LeadID")) {
                Map<String, String> row = new LinkedHashMap<>(lead);
                for (int i = 0; i < renames.length; i += 2) {
                    row.put(renames[i], lead.get(renames[i + 1]));
                }
                for (int i = 0; i < names.length; i += 5) {
                    row.put(names[i], "");
                    for (Map<String, String> named : rows(names[i + 1], Map.of(names[i + 2], lead.getOrDefault(names[i + 4], "")), names[i + 2])) {
                        row.put(names[i], named.get(names[i + 3]));
                    }
                }
                rows.add(row);
            }
            return ok(rows);
        });
        // GiftDetails: ProjectGiftMappingDetailID$GiftListID$SectionID$GiftSectionCount$PrimeSection$Quantity$Rate, joined by '@'.
        secured.put("GetGiftDetailsByLeadID", (request, user) -> {
            List<Map<String, String>> gifts = new ArrayList<>();
            for (Map<String, String> lead : rows("Leads", Map.of("LeadID", request.getOrDefault("LeadID", "")), "LeadID")) {
                Map<String, String> chosen = new HashMap<>();
                for (String detail : lead.getOrDefault("GiftDetails", "").split("@")) {
                    String[] fields = detail.split("\\$");
                    chosen.put(fields[0], fields.length > 5 ? fields[5] : "");
                }
                for (Map<String, String> gift : rows("Gifts", Map.of("ChannelID", lead.getOrDefault("ProjectID", ""),
                        "LeadTypeID", lead.getOrDefault("LeadTypeID", "")), "ChannelID", "LeadTypeID")) {
                    Map<String, String> row = new LinkedHashMap<>(gift);
                    String quantity = chosen.get(gift.get("ProjectGiftMappingDetailID"));
                    row.put("Flag", String.valueOf(quantity != null));
                    if (quantity != null) {
                        row.put("Quantity", quantity);
                    }
                    gifts.add(row);
                }
            }
            return ok(gifts);
        });
        secured.put("CheckLeadExist", (request, user) -> ok(rows("LeadPayroll", request, "ProjectID", "ID"))
                + "<IsAdmin>" + user.get("IsAdmin") + "</IsAdmin>");
    }

    /** The rows of a table whose columns hold the same values as those of the request. */
    private List<Map<String, String>> rows(String name, Map<String, String> request, String... columns) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table(name)) {
            boolean match = true;
            for (String column : columns) {
                match &= row.getOrDefault(column, "").equals(request.get(column));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Surveys: the list (table Surveys), the questions of one survey with their answers, a row an
     * answer (table SurveyQuestions, with the survey's subject and remarks), and what the user
     * answers: the header (kept in SurveyHeaders), then one call an answer (kept in SurveyAnswers).
     */
    private void surveys() {
        secured.put("GetSurveyCategory", (request, user) -> ok(table("Surveys")));
        secured.put("GetSurveyQuestionByCategoryID", (request, user) -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> survey : table("Surveys")) {
                for (Map<String, String> question : table("SurveyQuestions")) {
                    if (survey.get("SurveyID").equals(request.get("SurveyID")) && question.get("SurveyID").equals(request.get("SurveyID"))) {
                        Map<String, String> row = new LinkedHashMap<>(survey);
                        row.putAll(question);
                        rows.add(row);
                    }
                }
            }
            return ok(rows);
        });
        secured.put("InsertSurveyHeader", (request, user) -> {
            table("SurveyHeaders").add(new LinkedHashMap<>(Map.of("SurveyID", request.getOrDefault("SurveyID", ""),
                    "ProjectID", request.getOrDefault("ProjectID", ""), "UserID", user.get("UserID"))));
            return ok(null);
        });
        // One answer of the survey's header (EmployeeSurveyID: the app sends the survey's id); it
        // must be one of the question's answers.
        secured.put("InsertSurveyQusAns", (request, user) -> {
            for (Map<String, String> answer : table("SurveyQuestions")) {
                if (answer.get("QuestionID").equals(request.get("QuestionID")) && answer.get("AnswerID").equals(request.get("AnswerID"))) {
                    table("SurveyAnswers").add(new LinkedHashMap<>(Map.of("EmployeeSurveyID", request.getOrDefault("EmployeeSurveyID", ""),
                            "QuestionID", answer.get("QuestionID"), "AnswerID", answer.get("AnswerID"),
                            "Suggestion", request.getOrDefault("Suggestion", ""), "UserID", user.get("UserID"))));
                    return ok(null);
                }
            }
            return fail("Invalid Answer");
        });
    }

    /** The user that the token was issued to, or null. */
    private Map<String, String> user(String token) {
        for (Map<String, String> session : table("Sessions")) {
            if (session.get("Token").equals(token)) {
                for (Map<String, String> user : table("Users")) {
                    if (user.get("UserID").equals(session.get("UserID"))) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String xml = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher body = BODY.matcher(xml);
        String name = "";
        String fields = "";
        if (body.find()) {
            name = body.group(1);
            fields = body.group(2) == null ? "" : body.group(2);
        }
        Map<String, String> request = new HashMap<>();
        Matcher field = FIELD.matcher(fields);
        while (field.find()) {
            request.put(field.group(1), field.group(3) == null ? "" : unescape(field.group(3)));
        }
        String result;
        int status = 200;
        if (open.containsKey(name)) {
            result = open.get(name).answer(request, null);
        } else if (secured.containsKey(name)) {
            String token = request.getOrDefault("AuthToken", request.getOrDefault("authToken", request.get("Token")));
            Map<String, String> user = user(token);
            result = user == null ? fail("UnAuthorized User") : secured.get(name).answer(request, user);
        } else {
            result = null;
            status = 500;
        }
        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soap:Body>"
                + (result == null
                ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method: " + escape(name) + "</faultstring></soap:Fault>"
                : "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + result
                + "</" + name + "Result></" + name + "Response>")
                + "</soap:Body></soap:Envelope>";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String ok(List<Map<String, String>> rows) {
        return "<IsSucceed>true</IsSucceed><ErrorMessage>Success</ErrorMessage>" + (rows == null ? "" : dataSet(rows));
    }

    static String fail(String message) {
        return "<IsSucceed>false</IsSucceed><ErrorMessage>" + escape(message) + "</ErrorMessage>";
    }

    /** A .NET DataSet: the schema, then the diffgram whose first child holds one element a row; empty fields are left out. */
    static String dataSet(List<Map<String, String>> rows) {
        StringBuilder xml = new StringBuilder("<Data><xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" id=\"NewDataSet\">")
                .append("<xs:element name=\"NewDataSet\" /></xs:schema>")
                .append("<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"><NewDataSet xmlns=\"\">");
        for (int i = 0; i < rows.size(); i++) {
            xml.append("<Table diffgr:id=\"Table").append(i + 1).append("\">");
            for (Map.Entry<String, String> field : rows.get(i).entrySet()) {
                if (field.getValue() != null && !field.getValue().isEmpty()) {
                    xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                            .append("</").append(field.getKey()).append('>');
                }
            }
            xml.append("</Table>");
        }
        return xml.append("</NewDataSet></diffgr:diffgram></Data>").toString();
    }

    private static Map<String, List<Map<String, String>>> read(Path dataFile) throws IOException {
        Map<String, List<Map<String, String>>> tables = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] columns = null;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                rows = new ArrayList<>();
                tables.put(line.substring(1, line.indexOf(']')), rows);
                columns = null;
            } else if (columns == null) {
                columns = line.split("\\|", -1);
            } else {
                String[] values = line.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], i < values.length ? values[i] : "");
                }
                rows.add(row);
            }
        }
        return tables;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
