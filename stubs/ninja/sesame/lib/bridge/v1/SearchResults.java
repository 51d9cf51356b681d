// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// a query and the suggestions found for it.
package ninja.sesame.lib.bridge.v1;

import java.util.ArrayList;
import java.util.List;

public class SearchResults {
    public final String queryTerm;
    public final List<Object> suggestions = new ArrayList<>();

    public SearchResults(String queryTerm) {
        this.queryTerm = queryTerm;
    }
}
