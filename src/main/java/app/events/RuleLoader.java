/*
 * Rebuilds the static ruleMap from a JSON array of rule objects. The string from j_2.b() is passed
 * with false to t_2.k, and each element of the result's o array that has both "key" and "value"
 * becomes an entry mapping the key string to the set that b0.k builds from the value array. A null
 * result returns early and keeps the previous map. Otherwise the map is replaced before parsing,
 * so an Exception partway through the array leaves only the entries read so far. Throwables that
 * escape go to CrashGuard.report.
 */
package app.events;

import com.facebook.internal.b0;
import com.facebook.internal.q_2;
import com.facebook.internal.t_2;
import com.facebook.j_2;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import safety.CrashGuard;

public final class RuleLoader {
    public static final RuleLoader INSTANCE = new RuleLoader();
    public static HashMap ruleMap = new HashMap();
    public static boolean enabled;

    public final void load() {
        if (CrashGuard.isDisabled(this)) {
            return;
        }
        try {
            String appID = j_2.b();

            q_2 response = t_2.k(appID, false);

            if (response == null) {
                return;
            }
            try {

                ruleMap = new HashMap();

                JSONArray rules = response.o;
                // A null or empty array leaves ruleMap empty rather than keeping old rules.
                if (rules != null && rules.length() != 0) {
                    int i = 0;

                    for (int size = rules.length(); i < size; i++) {

                        JSONObject rule_json = rules.getJSONObject(i);

                        boolean containsKey = rule_json.has("key");
                        boolean containsValue = rule_json.has("value");

                        if (containsKey && containsValue) {

                            String key = rule_json.getString("key");
                            JSONArray value = rule_json.getJSONArray("value");
                            if (key != null) {

                                HashSet set = b0.k(value);

                                // A null set skips that key; if a key repeats, the later element
                                // replaces the earlier one.
                                if (set != null) {
                                    ruleMap.put(key, set);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }
}
