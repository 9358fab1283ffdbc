/*
 * Stand-in for the ad stats server that AdReporter sends its reports to. It takes a report that
 * names its event, app id and code id and keeps it, in the order received; any other report is
 * refused with the name of the first missing field.
 */
package cn.elnodex.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdStatsServer {

    private static final String[] REQUIRED = {"event", "app_id", "code_id"};
    private static final List<Map<String, String>> reports = new ArrayList<>();

    /**
     * @return null when the report is kept, otherwise the reason it was refused
     */
    public static synchronized String receive(Map<String, String> params) {
        for (String field : REQUIRED) {
            String value = params.get(field);
            if (value == null || value.isEmpty()) {
                return "missing " + field;
            }
        }
        reports.add(new LinkedHashMap<>(params));
        return null;
    }

    public static synchronized List<Map<String, String>> getReports() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }
}
