package com.priverel.indiantoiletfinder.utils;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.filters.FiltersData;

/**
 * Builds the filter option grids inside a container from the filter data, one inflated block per
 * filter.
 */
public class FilterViews {

    /**
     * This method is used to populate filter options.
     *
     * @param filtersContainer A linear layout where filters data is parsed.
     * @param filtersData      A list of filters which is used to create options.
     */
    public static void populateFilters(LinearLayout filtersContainer, FiltersData filtersData) {

        LayoutInflater layoutInflater = LayoutInflater.from(filtersContainer.getContext());

        // With no filter list, nothing is added and the container is left as it is.
        if (filtersData.filters == null) {
            return;
        }
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        for (final FiltersData.Filter filter : filtersData.filters) {
            // Filters of type "none", "sort" and "drop_down" get no grid here.
            if ("none".equals(filter.display_type))
                continue;

            if ("sort".equals(filter.display_type) || "drop_down".equals(filter.display_type))
                continue;

            LinearLayout filterView = (LinearLayout) layoutInflater.
                    inflate(R.layout.item_filter_layout, filtersContainer, false);

            TextView title = filterView.findViewById(R.id.title);
            title.setText(filter.title);
            final View btnClear = filterView.findViewById(R.id.btnClear);
            // The clear button carries both its filter and, under filterParent, the table whose
            // options it resets.
            btnClear.setTag(R.id.extra_tag, filter);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroup filterParent = (ViewGroup) view.getTag(R.id.filterParent);
                    clearSelections(filterParent);
                }
            });

            final TableLayout optionsTable = filterView.findViewById(R.id.filterOptionsTable);
            btnClear.setTag(R.id.filterParent, optionsTable);

            // Box-check grids get padding instead of dividers; every other type gets dividers
            // between rows and cells.
            boolean hasHorizontalDivider = !"box_check".equals(filter.display_type);
            if (hasHorizontalDivider) {
                optionsTable.setDividerDrawable(ContextCompat.getDrawable(filtersContainer.getContext(),
                        R.drawable.horizontal_divider));
                optionsTable.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            } else {
                int padding = AppUtils.dpToPx(optionsTable.getContext(), 16.0F);
                optionsTable.setPadding(padding, padding, padding, padding);
            }
            // A column_count of zero makes the modulo below throw ArithmeticException.
            int columns = filter.column_count;
            TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams
                    (TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
            TableRow tableRow = null;
            // The blanks needed to fill the last row. For example, 5 options in 3 columns need 1
            // blank, so the loop runs 6 times: one full row, then a row of 2 options plus 1 blank.
            int lastRowBlanks = (columns - filter.options.length % columns) % columns;

            for (int cellIndex = 0; cellIndex < filter.options.length + lastRowBlanks; cellIndex++) {
                // A new row is started every `columns` cells, so tableRow is always set before it
                // is used below.
                if (cellIndex % columns == 0) {
                    tableRow = new TableRow(filtersContainer.getContext());
                    if (hasHorizontalDivider) {
                        tableRow.setDividerDrawable(ContextCompat.getDrawable(filtersContainer.getContext(),
                                R.drawable.horizontal_divider));
                        tableRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    }
                    tableRow.setWeightSum(columns);
                    tableRow.setOrientation(TableRow.HORIZONTAL);
                    optionsTable.addView(tableRow, tableLayoutParams);
                }
                View optionView;
                /*
                 * We have reached last blocks with no items, fill them with empty
                 * item holders
                 */
                if (cellIndex >= filter.options.length) {
                    optionView = createEmptyView(tableRow.getContext());
                } else {
                    FiltersData.Option option = filter.options[cellIndex];
                    optionView = createOptionView(tableRow, filter, option);
                }
                // A width of 0 with weight 1 against a weight sum of `columns` makes every cell an
                // equal share of the row.
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                tableRow.addView(optionView, layoutParams);
            }
            filtersContainer.addView(filterView, params);
        }
    }

    /**
     * This method is used to create empty view for grid.
     *
     * @param context Context of the view.
     * @return View Empty view which will be added in the container.
     */
    private static View createEmptyView(Context context) {
        // A placeholder cell with no tag, which clearSelections skips.
        return new View(context);
    }

    /**
     * This method is used to return the column's view.
     *
     * @param parent The container which to add column view.
     * @param filter The filter holding information about the option.
     * @param option The filter option.
     * @return View Column view which will be added in the container.
     */
    private static View createOptionView(ViewGroup parent, final FiltersData.Filter filter, FiltersData.Option option) {
        View view = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (filter.display_type) {
            // In box-check layouts the whole cell toggles the option; its checkbox label carries
            // the title.
            case "box_check":
                view = layoutInflater.inflate(R.layout.item_filter_check_box, parent, false);
                CheckBox checkBox = view.findViewById(R.id.check);
                checkBox.setText(option.title);
                checkBox.setChecked(option.selected);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOptionToggled(filter.isSingleChoice, view, parent);
                    }
                });
                break;
            case "radio":
            case "check":
                if ("check".equals(filter.display_type)) {
                    view = layoutInflater.inflate("horizontal".equals(filter.orientation) ?
                            R.layout.item_filter_check_horizontal : R.layout.item_filter_check_vertical, parent, false);
                } else {
                    view = layoutInflater.inflate(R.layout.item_filter_radio, parent, false);
                }
                CompoundButton checkView = view.findViewById(R.id.check);
                checkView.setChecked(option.selected);
                TextView textView = view.findViewById(R.id.label);
                textView.setText(option.title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOptionToggled(filter.isSingleChoice, view, parent);
                    }
                });
                break;
        }
        // The option is stored as the view tag; onOptionToggled and clearSelections read it back
        // from there.
        view.setTag(option);
        return view;
    }

    /**
     * This method is used to toggle the check value.
     *
     * @param singleChoice If true then only one option is selected at a time.
     * @param view         The view which is clicked upon.
     * @param parent       The row holding the clicked view.
     */
    private static void onOptionToggled(boolean singleChoice, View view, ViewGroup parent) {
        // Flips the model state first, then mirrors it onto the CompoundButton if the view has
        // one.
        FiltersData.Option option = (FiltersData.Option) view.getTag();
        option.selected = !option.selected;
        CompoundButton checkView = view.findViewById(R.id.check);
        if (checkView != null) {
            checkView.setChecked(option.selected);
        }

        if (singleChoice) {
            // The parent is a row, so its parent is the table, and every row is scanned to clear
            // the other choices.
            ViewGroup rows = (ViewGroup) parent.getParent();
            for (int rowIndex = 0; rowIndex < rows.getChildCount(); rowIndex++) {
                ViewGroup row = (ViewGroup) rows.getChildAt(rowIndex);
                for (int columnIndex = 0; columnIndex < row.getChildCount(); columnIndex++) {
                    View optionView = row.getChildAt(columnIndex);
                    if (!optionView.equals(view)) {
                        // Padding cells created by createEmptyView have no tag and are skipped.
                        FiltersData.Option otherOption = (FiltersData.Option) optionView.getTag();
                        if (otherOption == null) {
                            continue;
                        }
                        otherOption.selected = false;
                        CompoundButton otherCheckView = optionView.findViewById(R.id.check);
                        if (otherCheckView != null) {
                            otherCheckView.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is used to remove all filter check on all filter's item.
     *
     * @param parent The table holding the option rows.
     */
    private static void clearSelections(ViewGroup parent) {
        for (int rowIndex = 0; rowIndex < parent.getChildCount(); rowIndex++) {
            ViewGroup row = (ViewGroup) parent.getChildAt(rowIndex);
            for (int columnIndex = 0; columnIndex < row.getChildCount(); columnIndex++) {
                View optionView = row.getChildAt(columnIndex);
                FiltersData.Option option = (FiltersData.Option) optionView.getTag();
                // The null check skips untagged padding cells.
                if (option != null) {
                    option.selected = false;
                    CompoundButton checkView = optionView.findViewById(R.id.check);
                    if (checkView != null) {
                        checkView.setChecked(false);
                    }
                }
            }
        }
    }
}
