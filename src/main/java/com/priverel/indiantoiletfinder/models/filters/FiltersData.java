/*
 * Holds a filter configuration: a filter_type, a locale and an array of Filters. Each Filter
 * carries display settings and an array of selectable Options. Gson maps the @Expose fields from
 * JSON, Parceler handles the @Parcel classes, and clone gives a copy whose Filters and Options can
 * change without touching the original. Selection state lives in each Option's selected flag:
 * setSelection changes it, and the getters read it back as a count, comma-joined values or titles,
 * or the sort filter.
 */
package com.priverel.indiantoiletfinder.models.filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FiltersData implements Cloneable {

    public FiltersData() {
    }

    @Expose
    public String filter_type;

    @Expose
    @SerializedName(value = "filters")
    public Filter filters[];

    @Expose
    public String locale;

    @Override
    public FiltersData clone() throws CloneNotSupportedException {
        // Builds a new object rather than calling super.clone, then copies each Filter through
        // Filter.clone, so the copy's options are separate Option objects. A null filters array
        // stays null.
        FiltersData cloned = new FiltersData();
        cloned.filter_type = filter_type;
        cloned.locale = locale;
        if (filters != null) {
            cloned.filters = new Filter[filters.length];
            for (int i = 0; i < filters.length; i++) {
                cloned.filters[i] = filters[i].clone();
            }
        }
        return cloned;
    }

    @Parcel
    public static class Filter implements Cloneable {

        /**
         * Values that display_type is compared against. DTYPE_SORT and DTYPE_NONE are left out of
         * getSelectedFiltersCount, and DTYPE_SORT marks the filter getSortFilter returns.
         */
        public static final String DTYPE_BOX_CHECK = "box_check";
        public static final String DTYPE_RATING = "rating";
        public static final String DTYPE_RADIO = "radio";
        public static final String DTYPE_CHECK = "check";
        public static final String DTYPE_DROP_DOWN = "drop_down";
        public static final String DTYPE_SORT = "sort";
        public static final String DTYPE_NONE = "none";

        @Expose
        public String display_type;

        @Expose
        public String orientation;

        @Expose
        public boolean isSingleChoice;

        @Expose
        public int column_count;

        @SerializedName(value = "options")
        @Expose
        public Option options[];

        @Expose
        public String title;

        @Expose
        public String param_name;

        @Override
        public Filter clone() throws CloneNotSupportedException {
            // super.clone copies every field shallowly, so options is then replaced by a new array
            // of cloned Options. Without that step the copy would share selected flags with the
            // original.
            Filter cloned = (Filter) super.clone();
            if (options != null) {
                cloned.options = new Option[options.length];
                for (int i = 0; i < options.length; i++) {
                    cloned.options[i] = options[i].clone();
                }
            }
            return cloned;
        }

        public boolean isFilterOptionSelected() {
            // A null options array counts as zero options, so the result is false.
            int length = options == null ? 0 : options.length;
            for (int i = 0; i < length; i++) {
                if (options[i].selected) return true;
            }
            return false;
        }

        private List<Option> getSelectedOptions() {
            List<Option> selectedOptions = new ArrayList<>();
            int length = options == null ? 0 : options.length;
            for (int i = 0; i < length; i++) {
                if (options[i].selected) {
                    selectedOptions.add(options[i]);
                }
            }
            return selectedOptions;
        }

        /**
         * Joins the value of each selected Option in array order with commas. For example,
         * selected values a and c give "a,c". With none selected the result is an empty string.
         */
        public String getSelectedOptionsValues() {
            StringBuilder filterValue = new StringBuilder();
            List<Option> selectedOptions = getSelectedOptions();
            for (int j = 0; j < selectedOptions.size(); j++) {
                filterValue.append(selectedOptions.get(j).value);
                if (j < selectedOptions.size() - 1) {
                    filterValue.append(",");
                }
            }
            String str = filterValue.toString();
            if (!isSingleChoice && selectedOptions.size() > 0) {
                str = String.format("%s", str);
            }
            return str;
        }

        /**
         * Same comma-joined form as getSelectedOptionsValues, but built from each selected
         * Option's title.
         */
        public String getSelectedOptionKeys() {
            StringBuilder filterValue = new StringBuilder();
            List<Option> selectedOptions = getSelectedOptions();
            for (int j = 0; j < selectedOptions.size(); j++) {
                Option option = selectedOptions.get(j);
                if (option.selected) {
                    filterValue.append(option.title);
                    if (j < selectedOptions.size() - 1) {
                        filterValue.append(",");
                    }
                }
            }
            return filterValue.toString();
        }

        /**
         * Option declares no equals, so matching is by identity: changedOption must be the very
         * instance held in this array. In single-choice mode every other option is cleared, so
         * only changedOption can stay selected.
         */
        public void setSelection(Option changedOption, boolean isSelected) {
            int optionsListSize = options == null ? 0 : options.length;
            for (int i = 0; i < optionsListSize; i++) {
                if (options[i].equals(changedOption)) {
                    options[i].selected = isSelected;
                } else if (isSingleChoice) {
                    options[i].selected = false;
                }
            }
        }
    }

    @Parcel
    public static class Option implements Cloneable {

        @Expose
        public String title;

        @Expose
        public String icon_name;

        @Expose
        public String value;

        @Expose
        public boolean selected;

        @Override
        protected Option clone() throws CloneNotSupportedException {
            return (Option) super.clone();
        }
    }

    /**
     * Counts selected Options across every filter whose display_type is neither sort nor none. For
     * example, two checked options in one filter and one in another give 3, whatever the sort
     * filter holds.
     */
    public int getSelectedFiltersCount() {
        int length = filters == null ? 0 : filters.length;
        int count = 0;
        for (int i = 0; i < length; i++) {
            Filter filter = filters[i];
            if (!Filter.DTYPE_SORT.equals(filter.display_type) && !Filter.DTYPE_NONE.equals(filter.display_type)) {
                count += filter.getSelectedOptions().size();
            }
        }
        return count;
    }

    /**
     * Returns the first Filter whose display_type is sort, or null when there is none or filters
     * is null.
     */
    public Filter getSortFilter() {
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                Filter filter = filters[i];
                if (Filter.DTYPE_SORT.equals(filter.display_type)) {
                    return filter;
                }
            }
        }
        return null;
    }
}
