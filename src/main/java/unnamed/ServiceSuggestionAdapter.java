/*
 * Feeds a filtered dropdown of service suggestions: the constructor keeps a master copy of all
 * suggestions while the ArrayAdapter's own list holds what is shown. The filter builds matches
 * from the master copy and publishResults replaces the shown list with them. getView ties each
 * shown row to its suggestion and forwards a tap to the listener; convertResultToString gives the
 * title as the chosen text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The known services offered under the title field of the password editor: the ones whose name
 * contains the typed text. Tapping one hands it to the suggestion listener, which fills the entry
 * from it.
 */
public class ServiceSuggestionAdapter extends ArrayAdapter<ServiceSuggestion> {

    /**
     * Never changed by filtering; the shown list is cleared and refilled on each query, so
     * matching must start from this copy.
     */
    private final List<ServiceSuggestion> allSuggestions;

    @Nullable
    private Consumer<ServiceSuggestion> suggestionListener;

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ServiceSuggestion> matches = new ArrayList<>();
            // Null or empty text yields no matches, so the dropdown empties. Text of only spaces
            // passes this check but trims to an empty query, and every title contains the empty
            // string, so "  " lists every suggestion.
            if (constraint != null && constraint.length() > 0) {
                // Both sides are lower-cased in the default locale, so "git" matches a title
                // "GitHub".
                String query = constraint.toString().trim().toLowerCase(Locale.getDefault());
                for (ServiceSuggestion suggestion : allSuggestions) {
                    if (suggestion.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                        matches.add(suggestion);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            if (results != null && results.count > 0) {
                // values is the matches list built in performFiltering.
                addAll((List<ServiceSuggestion>) results.values);
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The title is the text written into the field when a suggestion is picked.
            return ((ServiceSuggestion) resultValue).getTitle();
        }
    };

    public ServiceSuggestionAdapter(@NonNull Context context, @LayoutRes int layout, @IdRes int textViewId,
                                    List<ServiceSuggestion> suggestions) {
        // The adapter starts out showing every suggestion, in its own list separate from
        // allSuggestions, so clear() in publishResults leaves the master copy intact.
        super(context, layout, textViewId, new ArrayList<>(suggestions));
        allSuggestions = new ArrayList<>(suggestions);
    }

    public void setOnSuggestionClickListener(@Nullable Consumer<ServiceSuggestion> listener) {
        suggestionListener = listener;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ServiceSuggestion suggestion = getItem(position);
        // The listener is set again on every bind because a reused row view may have shown another
        // position; each closure captures the suggestion of this position.
        view.setOnClickListener(v -> {
            // With no listener set, or no item at the position, a tap does nothing.
            if (suggestionListener != null && suggestion != null) {
                suggestionListener.accept(suggestion);
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
