/*
 * Routing-inspection log query screen with two forms, each with a start date, an end date and a
 * code field that offers suggestions. Tapping or focusing a date field hides the keyboard and
 * posts a message carrying a dialog id to dateDialogHandler, which calls showDialog.
 * onCreateDialog then builds a DatePickerDialog from that field's stored year, month and day, and
 * the picker's listener writes the chosen date back and reformats the field. Code suggestions come
 * from '%'-separated files on external storage. The query buttons pass the displayed text to the
 * matching query activity.
 */
package com.mividor.phone.activity.routinginspection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

/**
 * 查询日志
 * 
 */
public class LogMainActivity extends ActivityBase {

	/**
	 * These four ids serve as Message.what values, showDialog ids and
	 * DatePickerDialogDateSetListener keys at once, so they must stay distinct; 0 is deliberately
	 * not one of them.
	 */
	private static final int ROUTE_SKILL_START_DATE_DIALOG_ID = 1;
	private static final int ROUTE_SKILL_END_DATE_DIALOG_ID = 2;
	private static final int ROUTE_DEV_START_DATE_DIALOG_ID = 3;
	private static final int ROUTE_DEV_END_DATE_DIALOG_ID = 4;

	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it
	 * binds to the looper of the thread that creates the activity and delivers messages there.
	 */
	private Handler dateDialogHandler = new DateDialogHandler();

	private EditText routeSkillStartDate;
	private EditText routeSkillEndDate;
	private EditText routeDevStartDate;
	private EditText routeDevEndDate;

	/**
	 * Each year, month and day triple is the current value of one date field, with the month
	 * 0-based as in Calendar; onCreateDialog reads it and onDateSet writes it.
	 */
	private int routeSkillStartYear;
	private int routeSkillStartMonth;
	private int routeSkillStartDay;

	private int routeSkillEndYear;
	private int routeSkillEndMonth;
	private int routeSkillEndDay;

	private int routeDevStartYear;
	private int routeDevStartMonth;
	private int routeDevStartDay;

	private int routeDevEndYear;
	private int routeDevEndMonth;
	private int routeDevEndDay;

	/**
	 * Suggestion lists split from the external-storage files in onCreate and handed to the
	 * CompleteTextWatcher instances.
	 */
	private String[] existedLoginnames;
	private String[] existedCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.route_log_query);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_log_main_activity);

		// One Calendar read gives all four fields the same starting date, today.
		final Calendar c = Calendar.getInstance();
		routeSkillStartYear = routeDevStartYear = c.get(Calendar.YEAR);
		routeSkillStartMonth = routeDevStartMonth = c.get(Calendar.MONTH);
		routeSkillStartDay = routeDevStartDay = c.get(Calendar.DAY_OF_MONTH);

		routeSkillEndYear = routeDevEndYear = c.get(Calendar.YEAR);
		routeSkillEndMonth = routeDevEndMonth = c.get(Calendar.MONTH);
		routeSkillEndDay = routeDevEndDay = c.get(Calendar.DAY_OF_MONTH);

		routeSkillStartDate = (EditText) findViewById(R.id.route_log_main_activity_route_skill_start_date);
		// Both listeners are needed: a touch that first gives the field focus fires onFocusChange
		// rather than onClick, while later taps on the already focused field fire onClick.
		routeSkillStartDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		routeSkillStartDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(routeSkillStartDate, routeSkillStartYear,
				routeSkillStartMonth, routeSkillStartDay);

		routeSkillEndDate = (EditText) findViewById(R.id.route_log_main_activity_route_skill_end_date);
		routeSkillEndDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		routeSkillEndDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(routeSkillEndDate, routeSkillEndYear, routeSkillEndMonth,
				routeSkillEndDay);

		routeDevStartDate = (EditText) findViewById(R.id.route_log_main_activity_route_dev_start_date);
		routeDevStartDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		routeDevStartDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(routeDevStartDate, routeDevStartYear, routeDevStartMonth,
				routeDevStartDay);

		routeDevEndDate = (EditText) findViewById(R.id.route_log_main_activity_route_dev_end_date);
		routeDevEndDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		routeDevEndDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(routeDevEndDate, routeDevEndYear, routeDevEndMonth,
				routeDevEndDay);

		// The file content is split on '%', so "a%b" gives {"a","b"}. If the file is missing, the
		// list becomes empty and an empty file is written so that the next read finds it.
		try {
			String str = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LOG_LOGINNAME.txt");
			existedLoginnames = str.split("%");
		} catch (FileNotFoundException e) {
			existedLoginnames = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LOG_LOGINNAME.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The login-name suggestions feed the code field of the first form, whose text
		// queryRouteSkillLogClick later reads.
		AutoCompleteTextView actvLoginname = (AutoCompleteTextView) findViewById(R.id.log_main_route_skill_activity_code);
		CompleteTextWatcher textWatcherLoginname = new CompleteTextWatcher(
				this, actvLoginname, existedLoginnames, (short) 0);
		actvLoginname.addTextChangedListener(textWatcherLoginname);

		// Same read-or-create pattern as above, for the codes offered in the second form.
		try {
			String str = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
					"MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt");
			existedCodes = str.split("%");
		} catch (FileNotFoundException e) {
			existedCodes = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
						"MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AutoCompleteTextView actvCodeAllchangefiber = (AutoCompleteTextView) findViewById(R.id.log_main_route_dev_activity_code);
		CompleteTextWatcher textWatcherCodeAllchangefiber = new CompleteTextWatcher(
				this, actvCodeAllchangefiber, existedCodes, (short) 0);
		actvCodeAllchangefiber.addTextChangedListener(textWatcherCodeAllchangefiber);
	}

	/**
	 * Writes the date as year-month-day with two-digit month and day; monthOfYear is 0-based, so
	 * monthOfYear 2 and dayOfMonth 5 display as "-03-05". The query methods send this text
	 * unchanged.
	 */
	private void updateDisplay(EditText dateEditText, int year, int monthOfYear,
			int dayOfMonth) {
		dateEditText.setText(new StringBuilder()
				// Month is 0 based so add 1
				.append(year)
				.append("-")
				.append((monthOfYear + 1) < 10 ? ('0' + ""
						+ (monthOfYear + 1)) : (monthOfYear + 1)).append("-")
				.append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth));
	}

	/**
	 * Activity calls this only the first time showDialog gets a given id and reuses the cached
	 * dialog afterwards, so the stored date seeds the picker once. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case ROUTE_SKILL_START_DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
					new DatePickerDialogDateSetListener(
							ROUTE_SKILL_START_DATE_DIALOG_ID),
					routeSkillStartYear, routeSkillStartMonth,
					routeSkillStartDay);
			break;
		case ROUTE_SKILL_END_DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
					new DatePickerDialogDateSetListener(
							ROUTE_SKILL_END_DATE_DIALOG_ID), routeSkillEndYear,
					routeSkillEndMonth, routeSkillEndDay);
			break;
		case ROUTE_DEV_START_DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
					new DatePickerDialogDateSetListener(
							ROUTE_DEV_START_DATE_DIALOG_ID), routeDevStartYear,
					routeDevStartMonth, routeDevStartDay);
			break;
		case ROUTE_DEV_END_DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
					new DatePickerDialogDateSetListener(
							ROUTE_DEV_END_DATE_DIALOG_ID), routeDevEndYear,
					routeDevEndMonth, routeDevEndDay);
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Passes the first form's displayed dates and its code text, under the keys the query screen
	 * reads, with cfg and user carried along by IntentBase.
	 */
	public void queryRouteSkillLogClick(View v) {
		AutoCompleteTextView actv = (AutoCompleteTextView) findViewById(R.id.log_main_route_skill_activity_code);
		String devBm = actv.getText().toString();

		Bundle bundle = new Bundle();
		bundle.putString("routeSkillStartDate", routeSkillStartDate.getText()
				.toString());
		bundle.putString("routeSkillEndDate", routeSkillEndDate.getText()
				.toString());
		bundle.putString("devBm", devBm);
		intent = new IntentBase(this, QueryRouteSkillLogActivity.class, bundle,
				cfg, user);
		startActivity(intent);
	}

	/**
	 * Same as queryRouteSkillLogClick for the second form, but under the devGovern date keys and
	 * to QueryDevGovernLogActivity.
	 */
	public void queryRouteDevClick(View v) {
		AutoCompleteTextView actv = (AutoCompleteTextView) findViewById(R.id.log_main_route_dev_activity_code);
		String devBm = actv.getText().toString();

		Bundle bundle = new Bundle();
		bundle.putString("devGovernStartDate", routeDevStartDate.getText()
				.toString());
		bundle.putString("devGovernEndDate", routeDevEndDate.getText()
				.toString());
		bundle.putString("devBm", devBm);
		intent = new IntentBase(this, QueryDevGovernLogActivity.class, bundle,
				cfg, user);
		startActivity(intent);
	}

	/**
	 * Turns each posted dialog id into a showDialog call; ids outside the four constants are
	 * ignored.
	 */
	private class DateDialogHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ROUTE_SKILL_START_DATE_DIALOG_ID:
				showDialog(ROUTE_SKILL_START_DATE_DIALOG_ID);
				break;
			case ROUTE_SKILL_END_DATE_DIALOG_ID:
				showDialog(ROUTE_SKILL_END_DATE_DIALOG_ID);
				break;
			case ROUTE_DEV_START_DATE_DIALOG_ID:
				showDialog(ROUTE_DEV_START_DATE_DIALOG_ID);
				break;
			case ROUTE_DEV_END_DATE_DIALOG_ID:
				showDialog(ROUTE_DEV_END_DATE_DIALOG_ID);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reacts only when a date field gains focus, not when it loses it.
	 */
	private class DateEditOnFocusChangeListener implements
			View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				PhoneSystemServiceUtil.hideKeyboard(LogMainActivity.this, v);
				// v is matched against the four fields by identity, since View does not override
				// equals. The first match sets msg.what to that field's dialog id.
				Message msg = new Message();
				if (routeSkillStartDate.equals((EditText) v)) {
					msg.what = ROUTE_SKILL_START_DATE_DIALOG_ID;
				} else if (routeSkillEndDate.equals((EditText) v)) {
					msg.what = ROUTE_SKILL_END_DATE_DIALOG_ID;
				} else if (routeDevStartDate.equals((EditText) v)) {
					msg.what = ROUTE_DEV_START_DATE_DIALOG_ID;
				} else if (routeDevEndDate.equals((EditText) v)) {
					msg.what = ROUTE_DEV_END_DATE_DIALOG_ID;
				}
				dateDialogHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Click path for a date field that already has focus; it chooses the dialog id the same way as
	 * the focus listener.
	 */
	private class DateEditOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			PhoneSystemServiceUtil.hideKeyboard(LogMainActivity.this, v);
			Message msg = new Message();
			if (routeSkillStartDate.equals((EditText) v)) {
				msg.what = ROUTE_SKILL_START_DATE_DIALOG_ID;
			} else if (routeSkillEndDate.equals((EditText) v)) {
				msg.what = ROUTE_SKILL_END_DATE_DIALOG_ID;
			} else if (routeDevStartDate.equals((EditText) v)) {
				msg.what = ROUTE_DEV_START_DATE_DIALOG_ID;
			} else if (routeDevEndDate.equals((EditText) v)) {
				msg.what = ROUTE_DEV_END_DATE_DIALOG_ID;
			}
			dateDialogHandler.sendMessage(msg);
		}
	}

	/**
	 * Each dialog gets its own listener holding the id it was created for. That id tells onDateSet
	 * which triple and which EditText to update.
	 */
	private class DatePickerDialogDateSetListener implements
			DatePickerDialog.OnDateSetListener {

		private int dateDialogId;

		private DatePickerDialogDateSetListener(int dateDialogId) {
			this.dateDialogId = dateDialogId;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Storing the picked values keeps the fields in step with the text, and updateDisplay
			// shows the new date right away.
			switch (dateDialogId) {
			case ROUTE_SKILL_START_DATE_DIALOG_ID:
				routeSkillStartYear = year;
				routeSkillStartMonth = monthOfYear;
				routeSkillStartDay = dayOfMonth;
				updateDisplay(routeSkillStartDate, routeSkillStartYear,
						routeSkillStartMonth, routeSkillStartDay);
				break;
			case ROUTE_SKILL_END_DATE_DIALOG_ID:
				routeSkillEndYear = year;
				routeSkillEndMonth = monthOfYear;
				routeSkillEndDay = dayOfMonth;
				updateDisplay(routeSkillEndDate, routeSkillEndYear,
						routeSkillEndMonth, routeSkillEndDay);
				break;
			case ROUTE_DEV_START_DATE_DIALOG_ID:
				routeDevStartYear = year;
				routeDevStartMonth = monthOfYear;
				routeDevStartDay = dayOfMonth;
				updateDisplay(routeDevStartDate, routeDevStartYear,
						routeDevStartMonth, routeDevStartDay);
				break;
			case ROUTE_DEV_END_DATE_DIALOG_ID:
				routeDevEndYear = year;
				routeDevEndMonth = monthOfYear;
				routeDevEndDay = dayOfMonth;
				updateDisplay(routeDevEndDate, routeDevEndYear,
						routeDevEndMonth, routeDevEndDay);
				break;
			default:
				break;
			}
		}
	}
}
