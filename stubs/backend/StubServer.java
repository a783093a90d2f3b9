// Stand-in for the app's REST backend (the server behind apis/PCFApiService), which can't be had
// here. A small HTTP server on 127.0.0.1 answering every PCFApiService call from a data file (units,
// employees with their credentials, holidays, leaves) and from what the app posts while it runs
// (attendance with its photo, visits, the officers' decisions); every answer is computed from those.
// Start it alone with: StubServer PORT DATA_FILE [PHOTO_DIR]
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** Dates arrive as yyyy-MM-dd or, from the date pickers, unpadded yyyy-M-d; both parse. */
    private static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter USER_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("H:mm");

    record Unit(int key, String name, double latitude, double longitude) {}

    record Employee(int key, String name, String username, String password, String designation,
                    String section, int unit, String userType, String diameter, String mintime,
                    String maxttime) {}

    record Holiday(String date, String name) {}

    record Leave(int employee, String date, String kind) {}

    record Data(List<Unit> units, List<Employee> employees, List<Holiday> holidays, List<Leave> leaves) {}

    static class Visit {
        int id;
        Employee employee;
        int officer;
        LocalDate date;
        String purpose;
        String description;
        String status;
        String remark;
        LocalDate verified;
    }

    static class Day {
        String checkIn;
        String checkOut;
        String latitude;
        String longitude;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final Path photoDir;
    private final List<Visit> visits = new ArrayList<>();
    private final Map<String, Day> attendance = new HashMap<>();
    private HttpServer server;

    public StubServer(Path dataFile, Path photoDir) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            this.data = gson.fromJson(reader, Data.class);
        }
        this.photoDir = photoDir;
    }

    /** Binds to 127.0.0.1 on the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path photos = args.length > 2 ? Paths.get(args[2]) : Files.createTempDirectory("stub-photos");
        int port = new StubServer(Paths.get(args[1]), photos).start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (photos in " + photos + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()), exchange);
            }
            if (answer == null) {
                code = 404;
                answer = reply("404", "Fail", "No such call");
            }
        } catch (Exception e) {
            code = 500;
            answer = reply("500", "Fail", e.toString());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> q, HttpExchange exchange) throws Exception {
        switch (path) {
            case "/api/Loginuser/Checklogin": return List.of(login(q.get("Username"), q.get("UPassword")));
            case "/api/VizitDetail/BindUnitlist": return List.of(units());
            case "/api/VizitDetail/ViewEmployeekey": return List.of(employeesOf(q.get("Unitkey")));
            case "/api/VizitDetail/Binddata": return List.of(officersOf(q.get("id")));
            case "/api/VizitDetail/SaveVisitdetail": return List.of(saveVisit(q));
            case "/api/VizitDetail/Bindvizitdetail": return List.of(visits(q.get("id"), date(q.get("fromdate")), date(q.get("todate"))));
            case "/api/VizitDetail/Approvedkskvizit": return List.of(decide(q));
            case "/api/Attendance/Insertattendance": return insertAttendance(exchange);
            case "/api/Attendance/checkintimestatus": return List.of(checkInStatus(q.get("Employeekey"), q.get("Attendancedate")));
            case "/api/VizitDetail/AttenadanceBind":
                return List.of(report(q.get("EmployeeKey"), "0", q.get("fromdate"), q.get("todate")));
            case "/api/VizitDetail/AdminAttenadanceBind":
                return List.of(report(q.get("EmployeeKey"), q.get("Unitkey"), q.get("fromdate"), q.get("todate")));
            default: return null;
        }
    }

    private Map<String, Object> login(String username, String password) {
        for (Employee e : data.employees()) {
            if (e.username().equals(username) && e.password().equals(password)) {
                Unit unit = unit(String.valueOf(e.unit()));
                Map<String, Object> answer = reply("200", "success", "Login successfully");
                answer.put("ViewLogin", List.of(map("Unitkey", e.unit(), "UnitName", unit.name(), "EmployeeKey", e.key(),
                        "EmployeeName", e.name(), "DesignationName", e.designation(), "SectionName", e.section(),
                        "UserType", e.userType(), "Latitude", unit.latitude(), "Longitude", unit.longitude(),
                        "diameter", e.diameter(), "mintime", e.mintime(), "maxttime", e.maxttime())));
                return answer;
            }
        }
        return reply("203", "Fail", "Invalid user name or password");
    }

    private Map<String, Object> units() {
        List<Object> list = new ArrayList<>();
        for (Unit u : data.units()) {
            list.add(map("UnitTypeKey", String.valueOf(u.key()), "UnitType", u.name()));
        }
        return listed("ViewUnitlist", list, "Units");
    }

    private Map<String, Object> employeesOf(String unitKey) {
        if (unit(unitKey) == null) {
            return reply("203", "Fail", "No such unit");
        }
        List<Object> list = new ArrayList<>();
        for (Employee e : data.employees()) {
            if (String.valueOf(e.unit()).equals(unitKey)) {
                list.add(map("EmployeeKey", String.valueOf(e.key()), "EmployeeName", e.name()));
            }
        }
        if (list.isEmpty()) {
            return reply("203", "Fail", "No employee found for this unit");
        }
        return listed("ViewEmployeedata", list, "Employees");
    }

    private Map<String, Object> officersOf(String unitKey) {
        List<Object> list = new ArrayList<>();
        for (Employee e : data.employees()) {
            if (String.valueOf(e.unit()).equals(unitKey) && e.userType().equalsIgnoreCase("Officer")) {
                list.add(map("EmployeeKey", e.key(), "EmployeeName", e.name()));
            }
        }
        if (list.isEmpty()) {
            return reply("203", "Fail", "No officer found for this unit");
        }
        return listed("ViewOfficerdetail", list, "Officers");
    }

    private Map<String, Object> saveVisit(Map<String, String> q) {
        Employee employee = employee(q.get("Employeekey"));
        Employee officer = employee(q.get("Dskhead"));
        LocalDate date = date(q.get("Vizitdate"));
        if (employee == null || officer == null || date == null) {
            return reply("203", "Fail", "Visit not saved");
        }
        Visit visit = new Visit();
        visit.id = visits.size() + 1;
        visit.employee = employee;
        visit.officer = officer.key();
        visit.date = date;
        visit.purpose = q.get("Purposeofvizit");
        visit.description = q.get("Brieflydes");
        visits.add(visit);
        return reply("200", "success", "Visit saved successfully");
    }

    /** The visits in the range, both ends included, made by that employee or sent to that officer. */
    private Map<String, Object> visits(String key, LocalDate from, LocalDate to) {
        List<Object> list = new ArrayList<>();
        for (Visit v : visits) {
            boolean theirs = String.valueOf(v.employee.key()).equals(key) || String.valueOf(v.officer).equals(key);
            if (theirs && from != null && to != null && !v.date.isBefore(from) && !v.date.isAfter(to)) {
                list.add(map("Vizitid", v.id, "EmployeeName", v.employee.name(), "SectionName", v.employee.section(),
                        "DesignationName", v.employee.designation(), "Vizitdateuser", v.date.format(USER_DATE),
                        "Purposeofvizit", v.purpose, "Brieflydes", v.description, "Dskhead", String.valueOf(v.officer),
                        "status", v.status, "Verifeydate", v.verified == null ? null : v.verified.format(USER_DATE)));
            }
        }
        if (list.isEmpty()) {
            return reply("203", "Not View", "Record not found");
        }
        return listed("Viewapprovellist", list, "Visits");
    }

    private Map<String, Object> decide(Map<String, String> q) {
        String status = q.get("Approvelstatus");
        for (Visit v : visits) {
            if (String.valueOf(v.id).equals(q.get("Vizitid")) && v.status == null
                    && String.valueOf(v.officer).equals(q.get("Employeekey"))
                    && ("Approved".equals(status) || "Rejected".equals(status))) {
                v.status = status;
                v.remark = q.get("remark");
                v.verified = LocalDate.now();
                return reply("200", "success", "Visit " + status);
            }
        }
        return reply("203", "Fail", "No pending visit to decide");
    }

    /** The first post of a date is the check-in, a later one the check-out. */
    private Map<String, Object> insertAttendance(HttpExchange exchange) throws Exception {
        Map<String, String> fields = new HashMap<>();
        byte[] photo = null;
        FileItemIterator parts = new FileUpload().getItemIterator(context(exchange));
        while (parts.hasNext()) {
            FileItemStream part = parts.next();
            try (InputStream in = part.openStream()) {
                if (part.isFormField()) {
                    fields.put(part.getFieldName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } else {
                    photo = in.readAllBytes();
                }
            }
        }
        Employee employee = employee(fields.get("Employeekey"));
        LocalDate date = date(fields.get("date"));
        if (employee == null || date == null) {
            return reply("203", "Fail", "Attendance not saved");
        }
        Day day = attendance.get(dayKey(employee.key(), date));
        boolean checkIn = day == null;
        if (checkIn) {
            day = new Day();
            day.checkIn = fields.get("AttendanceTime");
            attendance.put(dayKey(employee.key(), date), day);
        } else {
            day.checkOut = fields.get("AttendanceTime");
        }
        day.latitude = fields.get("Latitude");
        day.longitude = fields.get("Longitude");
        if (photo != null) {
            Files.createDirectories(photoDir);
            Files.write(photoDir.resolve(employee.key() + "_" + date + (checkIn ? "_in.jpg" : "_out.jpg")), photo);
        }
        return reply("200", "success", (checkIn ? "Check-In" : "Check-Out") + " marked at " + fields.get("AttendanceTime"));
    }

    private Map<String, Object> checkInStatus(String employeeKey, String date) {
        Day day = attendance.get(dayKey(employeeKey, date(date)));
        Map<String, Object> answer = reply("200", "Success", day == null ? "N" : "Y");
        if (day != null) {
            answer.put("Checkintime", day.checkIn);
        }
        return answer;
    }

    /** One row a day and employee, from the first date to the earlier of the last date and today. */
    private Map<String, Object> report(String employeeKey, String unitKey, String fromDate, String toDate) {
        LocalDate from = date(fromDate);
        LocalDate to = date(toDate);
        List<Object> rows = new ArrayList<>();
        for (Employee e : data.employees()) {
            boolean inUnit = "0".equals(unitKey) || String.valueOf(e.unit()).equals(unitKey);
            boolean chosen = "0".equals(employeeKey) || String.valueOf(e.key()).equals(employeeKey);
            if (!inUnit || !chosen || from == null || to == null) {
                continue;
            }
            LocalDate last = to.isAfter(LocalDate.now()) ? LocalDate.now() : to;
            for (LocalDate d = from; !d.isAfter(last); d = d.plusDays(1)) {
                rows.add(row(e, d));
            }
        }
        if (rows.isEmpty()) {
            return reply("203", "Fail", "No attendance found");
        }
        return listed("ViewAttendances", rows, "Attendance");
    }

    private Map<String, Object> row(Employee e, LocalDate d) {
        Map<String, Object> row = map("Employeekey", String.valueOf(e.key()), "EmployeeName", e.name(),
                "attendancedate", d.format(USER_DATE));
        Day day = attendance.get(dayKey(e.key(), d));
        if (day != null) {
            row.put("attendancestatus", "P");
            row.put("ckeckin", day.checkIn);
            if (day.checkOut != null) {
                row.put("checkout", day.checkOut);
                Duration worked = Duration.between(LocalTime.parse(day.checkIn, TIME), LocalTime.parse(day.checkOut, TIME));
                row.put("Totalhour", String.format("%d:%02d", worked.toHours(), worked.toMinutesPart()));
            }
            return row;
        }
        for (Holiday h : data.holidays()) {
            if (d.equals(date(h.date()))) {
                row.put("attendancestatus", "H");
                row.put("HoliDayName", h.name());
                row.put("HolidayDate", d.format(USER_DATE));
                return row;
            }
        }
        for (Visit v : visits) {
            if (v.employee.key() == e.key() && d.equals(v.date) && "Approved".equals(v.status)) {
                row.put("attendancestatus", "V");
                return row;
            }
        }
        for (Leave l : data.leaves()) {
            if (l.employee() == e.key() && d.equals(date(l.date()))) {
                row.put("attendancestatus", l.kind());
                return row;
            }
        }
        row.put("attendancestatus", "A");
        return row;
    }

    /** The key of one employee's day in the attendance map. */
    private static String dayKey(Object employeeKey, LocalDate date) {
        return employeeKey + "|" + date;
    }

    private Unit unit(String key) {
        for (Unit u : data.units()) {
            if (String.valueOf(u.key()).equals(key)) {
                return u;
            }
        }
        return null;
    }

    private Employee employee(String key) {
        for (Employee e : data.employees()) {
            if (String.valueOf(e.key()).equals(key)) {
                return e;
            }
        }
        return null;
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), REQUEST_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Map<String, Object> reply(String statuscode, String status, String message) {
        return map("statuscode", statuscode, "status", status, "message", message);
    }

    private static Map<String, Object> listed(String name, List<Object> list, String message) {
        Map<String, Object> answer = reply("200", "success", message);
        answer.put(name, list);
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static RequestContext context(HttpExchange exchange) {
        return new RequestContext() {
            @Override
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            @Override
            public String getContentType() {
                return exchange.getRequestHeaders().getFirst("Content-Type");
            }

            @Override
            @Deprecated
            public int getContentLength() {
                return -1;
            }

            @Override
            public InputStream getInputStream() {
                return exchange.getRequestBody();
            }
        };
    }
}
