/*
 * Fills a weekday header with one TextView per column. Each position is shifted by the first-day
 * offset and wrapped into 1..daysInWeek. A shared Calendar is then set to that weekday to get the
 * narrow name as text and the long name for the content description. getItem applies the same
 * shift and returns the resulting day number.
 */
package unnamed;

import com.solnoria.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adapter for the weekday headers of a calendar. The headers show the narrow weekday names based
 * on the locale.
 */
public final class WeekdayAdapter extends BaseAdapter {

  public final Calendar calendar = CalendarFactory.create(null);

  /**
   * For a Gregorian calendar, getMaximum(DAY_OF_WEEK) is 7, so getCount returns 7.
   */
  public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);

  public final int firstDayOffset;

  /**
   * Expects a Calendar day number starting at 1 for Sunday. The single wrap-around step only
   * covers offsets up to daysInWeek.
   */
  public WeekdayAdapter(int firstDayOfWeek) {
    firstDayOffset = firstDayOfWeek;
  }

  public WeekdayAdapter() {
    firstDayOffset = calendar.getFirstDayOfWeek();
  }

  @Override
  public final int getCount() {
    return daysInWeek;
  }

  @Override
  public final Object getItem(int position) {
    // Positions past the last column have no item.
    if (position >= daysInWeek) {
      return null;
    }
    // Calendar weeks start on 1, not 0
    position = position + firstDayOffset;

    // For example, with 7 days and an offset of 2: position 0 gives 2, and position 6 gives 8,
    // which wraps to 1.
    if (position > daysInWeek) {
      position = position - daysInWeek;
    }

    return position;
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TextView view = (TextView) convertView;
    // A recycled view is reused as it is; only a missing view is inflated.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      view = (TextView) inflater.inflate(R.layout.day_of_week, parent, false);
    }
    // Calendar weeks start on 1, not 0
    position = position + firstDayOffset;

    if (position > daysInWeek) {
      position = position - daysInWeek;
    }

    calendar.set(Calendar.DAY_OF_WEEK, position);

    view.setText(
        calendar.getDisplayName(
            Calendar.DAY_OF_WEEK, Calendar.NARROW_FORMAT, view.getResources().getConfiguration().locale));

    // The visible text uses the view's configured locale, while the spoken label uses the long
    // name in the default locale.
    view.setContentDescription(String.format(parent.getContext().getString(R.string.mcv_day_of_week_label_typeface),
        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
    return view;
  }
}
