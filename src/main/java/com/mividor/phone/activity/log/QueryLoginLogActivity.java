/*
 * Queries login logs by login name and date range, lists one row per result and runs a detail
 * query when a row is tapped. Start and end dates are kept as year, month and day fields that the
 * DatePickerDialogs read and write, and tapping or focusing a date field opens the matching dialog
 * through DateDialogHandler. A query shows a progress dialog, then runs on the main thread after a
 * short delay: it builds the request, passes it through the handler and listener chain, and
 * rebuilds the result list from the parsed rows. Login names that were queried successfully are
 * saved to a file on the SD card, which feeds the name autocomplete the next time the screen is
 * created. One query runs automatically at startup, using dates and a name taken from intent
 * extras.
 */
package com.mividor.phone.activity.log;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividor.phone.Exception.Exp;
import com.mividor.phone.R;
import com.mividor.phone.activity.ActivityBase;
import com.mividor.phone.activity.IDoActivityMessageListener;
import com.mividor.phone.handler.ActivityHandler;
import com.mividor.phone.handler.log.QueryLoginLogActivityHandler;
import com.mividor.phone.handler.log.QueryLoginLogDetailActivityHandler;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.log.QueryLoginLogActivityMessage;
import com.mividor.phone.message.log.QueryLoginLogDetailActivityMessage;
import com.mividor.phone.thread.ActivityThread;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.log.QueryLoginLogPvo;
import com.mividor.phone.vo.service.log.QueryLoginLogRvo;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryLoginLogActivity extends ActivityBase {
	/**
	 * These ids serve as showDialog ids, as Message.what values in DateDialogHandler, and as tags
	 * for the date-set listener.
	 */
	private final static int START_DATE_DIALOG_ID = 1;
	private final static int END_DATE_DIALOG_ID = 2;

	private EditText startDate;
	/**
	 * Months are zero-based as in Calendar.MONTH (0 is January); updateDisplay adds one when
	 * formatting.
	 */
	private int startYear;
	private int startMonth;
	private int startDay;
	private EditText endDate;
	private int endYear;
	private int endMonth;
	private int endDay;

	/**
	 * Created during field initialization on the main thread, so runnables posted to it run on the
	 * main thread and may touch views.
	 */
	private Handler queryHandler = new Handler();
	private DateDialogHandler dateDialogHandler = new DateDialogHandler();
	/**
	 * Names for the autocomplete, read once in onCreate; an IOException other than a missing file
	 * leaves this null.
	 */
	private String[] existedLoginnames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		topTitleText = getString(R.string.log_query_login);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_query_login_log_activity);

		// Both dates default to today; the picker dialogs open on these fields.
		Calendar nowCalendar = Calendar.getInstance();
		startYear = nowCalendar.get(Calendar.YEAR);
		startMonth = nowCalendar.get(Calendar.MONTH);
		startDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
		endYear = nowCalendar.get(Calendar.YEAR);
		endMonth = nowCalendar.get(Calendar.MONTH);
		endDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

		startDate = (EditText) findViewById(R.id.log_query_login_log_activity_start_date);
		startDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		startDate.setOnClickListener(new DateEditOnClickListener());
		// This text is replaced below by the intent extras, while the year, month and day fields
		// stay at today, so the picker still opens on today.
		updateDisplay(startDate, startYear, startMonth, startDay);

		endDate = (EditText) findViewById(R.id.log_query_login_log_activity_end_date);
		endDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
		endDate.setOnClickListener(new DateEditOnClickListener());
		updateDisplay(endDate, endYear, endMonth, endDay);

		try {
			// The file holds names joined by "%"; String.split drops trailing empty strings, so
			// "a%b%" gives ["a", "b"], while an empty file gives one empty string.
			existedLoginnames = FileUtil
					.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt")
					.split("%");
		} catch (FileNotFoundException e) {
			// A missing file gives an empty name list, and an empty file is created so the read
			// and append after a successful query can find it.
			existedLoginnames = new String[0];
			try {
				FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_LOGINNAME.txt", "");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		AutoCompleteTextView autoCompleteTextViewLoginname = (AutoCompleteTextView) findViewById(R.id.log_query_login_log_activity_loginname);
		CompleteTextWatcher completeTextWatcherLoginname = new CompleteTextWatcher(this,
				autoCompleteTextViewLoginname, existedLoginnames, (short) 0);
		autoCompleteTextViewLoginname.addTextChangedListener(completeTextWatcherLoginname);

		// Prefill from the caller's extras; a missing extra passes null to setText, which leaves
		// the field empty.
		startDate.setText(intent.getStringExtra("loginStartDate"));
		endDate.setText(intent.getStringExtra("loginEndDate"));
		((TextView) findViewById(R.id.log_query_login_log_activity_loginname)).setText(intent
				.getStringExtra("loginname"));

		// Runs the first query immediately with the prefilled values; a null view is accepted
		// because queryClick does not use it.
		queryClick(null);
	}

	/**
	 * showDialog calls this only the first time each id is shown, and later shows reuse the cached
	 * dialog; an unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog dateDialog = null;
		switch (id) {
		case START_DATE_DIALOG_ID:
			dateDialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(START_DATE_DIALOG_ID),
					startYear, startMonth, startDay);
			break;
		case END_DATE_DIALOG_ID:
			dateDialog = new DatePickerDialog(this, new DatePickerDialogDateSetListener(END_DATE_DIALOG_ID),
					endYear, endMonth, endDay);
			break;
		}
		return dateDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case START_DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(startYear, startMonth, startDay);
			break;
		case END_DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(endYear, endMonth, endDay);
			break;
		}
	}

	/**
	 * Formats as year-month-day with two-digit month and day; for year Y, month 2 and day 9 it
	 * writes "Y-03-09".
	 */
	private void updateDisplay(EditText dateEditText, int year, int month, int day) {
		dateEditText.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)).append("-")
				.append((day < 10) ? "0" + day : day));
	}

	/**
	 * The new thread only posts the query; QueryRunnable runs 500 ms later on queryHandler's main
	 * thread, which leaves time for the progress dialog to be shown before the query blocks that
	 * thread.
	 */
	public void queryClick(View view) {
		DialogUtil.createProgressDialog(this, null, null);
		try {
			Runnable queryRunnable = new QueryRunnable();
			Thread t = new Thread() {
				public void run() {
					queryHandler.postDelayed(queryRunnable, 500);
				}
			};
			t.start();
		} catch (Exception e) {

		}
	}

	/**
	 * Sends the entered name and the displayed date texts, not the year, month and day fields, so
	 * dates from intent extras are queried as given.
	 */
	private void queryClickRun() {
		QueryLoginLogPvo queryLoginLogPvo = new QueryLoginLogPvo();
		queryLoginLogPvo.setLoginname(((AutoCompleteTextView) findViewById(R.id.log_query_login_log_activity_loginname))
				.getText().toString());
		queryLoginLogPvo.setStartDate(startDate.getText().toString());
		queryLoginLogPvo.setEndDate(endDate.getText().toString());

		ActivityMessage activityMessage = new QueryLoginLogActivityMessage(queryLoginLogPvo);
		Message message = activityMessage.createMessage(this);
		ActivityHandler activityHandler = new QueryLoginLogActivityHandler(this, queryLoginLogPvo);
		QueryLoginLogActivityMessageListener doActivityMessageListener = new QueryLoginLogActivityMessageListener(
				activityHandler);
		activityHandler.setDoMessageActivityListener(doActivityMessageListener);
		// handleMessage is called directly instead of being queued, and the listener's list and
		// the handler's exp are read right after it returns.
		activityHandler.handleMessage(message);

		List<QueryLoginLogRvo> queryLoginLogRvoList = doActivityMessageListener.getQueryLoginLogRvoList();
		Exp queryLoginLogExp = activityHandler.getExp();

		// Results are redrawn only when no exception was recorded; on failure the previous rows
		// stay on screen.
		if (queryLoginLogExp == null) {
			LinearLayout logLayout = (LinearLayout) findViewById(R.id.log_query_login_log_activity_log_layout);
			// Clears earlier results so repeated queries replace the list instead of adding to it.
			logLayout.removeAllViews();
			for (int i = 0; i < queryLoginLogRvoList.size(); i++) {
				// Each row is preceded by a one-pixel TextView in the list_line colour that serves
				// as a divider.
				TextView hTextView = new TextView(this);
				ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				hTextView.setLayoutParams(hTextParams);
				hTextView.setHeight(1);
				hTextView.setBackgroundResource(R.color.list_line);

				QueryLoginLogRvo queryLoginLogRvo = queryLoginLogRvoList.get(i);
				View logItemView = LayoutInflater.from(this).inflate(R.layout.log_query_login_log_item, null);
				((TextView) logItemView.findViewById(R.id.log_query_login_log_item_loginname))
						.setText(queryLoginLogRvo.getLoginname());
				((TextView) logItemView.findViewById(R.id.log_query_login_log_item_username))
						.setText(queryLoginLogRvo.getUsername());
				((TextView) logItemView.findViewById(R.id.log_query_login_log_item_department))
						.setText(queryLoginLogRvo.getDepartMent());
				((TextView) logItemView.findViewById(R.id.log_query_login_log_item_logincount))
						.setText(queryLoginLogRvo.getLoginCount());
				((TextView) logItemView.findViewById(R.id.log_query_login_log_item_starttime))
						.setText(queryLoginLogRvo.getStartDate());
				((TextView) logItemView.findViewById(R.id.log_query_login_log_item_endtime)).setText(queryLoginLogRvo
						.getEndDate());
				// Each row keeps the shared request and its own result so a tap can query that
				// row's details.
				logItemView.setOnClickListener(new LogItemClickListener(queryLoginLogPvo, queryLoginLogRvo));

				logLayout.addView(hTextView);
				logLayout.addView(logItemView);
			}

			// A new login name is prepended with a "%" separator, so "b%" becomes "a%b%". A name is
			// added only if it does not equal one of the saved entries.
			try {
				// The file is read again here rather than reusing existedLoginnames, so names
				// saved by earlier queries in this session are also checked; the autocomplete list
				// itself is not refreshed until onCreate runs again.
				if (!ValueUtil.isEmpty(queryLoginLogPvo.getLoginname())) {
					String existedLoginname = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres",
							"MIVIDOR_LOVERES_LOG_LOGINNAME.txt");
					if (!Arrays.asList(existedLoginname.split("%")).contains(queryLoginLogPvo.getLoginname())) {
						FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres",
								"MIVIDOR_LOVERES_LOG_LOGINNAME.txt",
								queryLoginLogPvo.getLoginname() + "%" + existedLoginname);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adapter that lets queryHandler run queryClickRun.
	 */
	private class QueryRunnable implements Runnable {
		@Override
		public void run() {
			queryClickRun();
		}
	}

	/**
	 * The click and focus listeners both open the picker: the first tap on an unfocused field only
	 * gives it focus, and later taps arrive as clicks.
	 */
	private class DateEditOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			PhoneSystemServiceUtil.hideKeyboard(QueryLoginLogActivity.this, view);
			// If the view matches neither date field, what stays 0 and DateDialogHandler ignores
			// the message.
			Message msg = new Message();
			if (startDate.equals((EditText) view)) {
				msg.what = START_DATE_DIALOG_ID;
			} else if (endDate.equals((EditText) view)) {
				msg.what = END_DATE_DIALOG_ID;
			}
			dateDialogHandler.sendMessage(msg);
		}
	}

	private class DateEditOnFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View view, boolean focus) {
			if (focus) {
				PhoneSystemServiceUtil.hideKeyboard(QueryLoginLogActivity.this, view);
				Message msg = new Message();
				if (startDate.equals((EditText) view)) {
					msg.what = START_DATE_DIALOG_ID;
				} else if (endDate.equals((EditText) view)) {
					msg.what = END_DATE_DIALOG_ID;
				}
				dateDialogHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * The id given at creation decides whether this dialog writes the start or the end fields, and
	 * the matching EditText is reformatted right away.
	 */
	private class DatePickerDialogDateSetListener implements DatePickerDialog.OnDateSetListener {
		private int dateDialogId;

		private DatePickerDialogDateSetListener(int dateDialogId) {
			this.dateDialogId = dateDialogId;
		}

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			switch (dateDialogId) {
			case START_DATE_DIALOG_ID:
				startYear = year;
				startMonth = monthOfYear;
				startDay = dayOfMonth;
				updateDisplay(startDate, startYear, startMonth, startDay);
				break;
			case END_DATE_DIALOG_ID:
				endYear = year;
				endMonth = monthOfYear;
				endDay = dayOfMonth;
				updateDisplay(endDate, endYear, endMonth, endDay);
				break;
			}
		}
	}

	/**
	 * Shows the dialog named by msg.what; any other value does nothing.
	 */
	private class DateDialogHandler extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_DATE_DIALOG_ID:
				showDialog(START_DATE_DIALOG_ID);
				break;
			case END_DATE_DIALOG_ID:
				showDialog(END_DATE_DIALOG_ID);
				break;
			default:
			}
		}
	}

	/**
	 * Turns the server XML into QueryLoginLogRvo objects for queryClickRun and records failures on
	 * the shared ActivityHandler as Exp values.
	 */
	private class QueryLoginLogActivityMessageListener implements IDoActivityMessageListener {

		private List<QueryLoginLogRvo> queryLoginLogRvoList;
		private ActivityHandler activityHandler;

		public QueryLoginLogActivityMessageListener(ActivityHandler activityHandler) {
			this.activityHandler = activityHandler;
		}

		public List<QueryLoginLogRvo> getQueryLoginLogRvoList() {
			return queryLoginLogRvoList;
		}

		/**
		 * Parse order: SUCCESS "1" then FLAG "1" fills the list. FLAG not "1" reports ERROR.
		 * SUCCESS not "1" reports ErrInfo. On every failure path the list stays null. If the root
		 * parsed but SUCCESS could not be read, success stays "" and the ErrInfo branch, when an
		 * ErrInfo element exists, replaces the 103000 exception.
		 */
		public void doMessage(Message message) {
			// message.obj carries the raw XML response text.
			String result = (String) message.obj;
			String success = "";
			Element rootElement = null;
			try {
				rootElement = new DomReadBase(result).getRoot();
				success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
			} catch (IOException ioExp) {
				activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
			} catch (Exception e) {
				activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
			}

			// After a parse failure, success is still "", so this branch is skipped and the
			// exception set above remains unless ErrInfo is present.
			if ("1".equals(success)) {
				success = rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue();
				if ("1".equals(success)) {
					// The list is created only on FLAG "1"; a result with no LOGINLOG elements
					// yields an empty list, which clears the screen without adding rows.
					queryLoginLogRvoList = new ArrayList<QueryLoginLogRvo>();
					Element queryResultElement = (Element) rootElement.getElementsByTagName("QUERYRESULT")
							.item(0);
					NodeList logNodeList = queryResultElement.getElementsByTagName("LOGINLOG");
					for (int i = 0; i < logNodeList.getLength(); i++) {
						QueryLoginLogRvo queryLoginLogRvo = new QueryLoginLogRvo();
						// When ValueUtil.isEmpty reports the element's first child as empty, the
						// field becomes "" instead of getNodeValue being called; each of the six
						// fields follows this pattern.
						Node loginnameNode = ((Element) logNodeList.item(i)).getElementsByTagName("LOGINNAME")
								.item(0).getFirstChild();
						queryLoginLogRvo.setLoginname(ValueUtil.isEmpty(loginnameNode) ? "" : loginnameNode
								.getNodeValue());
						Node usernameNode = ((Element) logNodeList.item(i)).getElementsByTagName("USERNAME")
								.item(0).getFirstChild();
						queryLoginLogRvo.setUsername(ValueUtil.isEmpty(usernameNode) ? "" : usernameNode
								.getNodeValue());
						Node departMentTmpNode = ((Element) logNodeList.item(i)).getElementsByTagName("DEPARTMENT")
								.item(0).getFirstChild();
						queryLoginLogRvo.setDepartMent(ValueUtil.isEmpty(departMentTmpNode) ? ""
								: departMentTmpNode.getNodeValue());
						Node loginCountNode = ((Element) logNodeList.item(i)).getElementsByTagName("LOGINCOUNT")
								.item(0).getFirstChild();
						queryLoginLogRvo.setLoginCount(ValueUtil.isEmpty(loginCountNode) ? "" : loginCountNode
								.getNodeValue());
						Node startDateNode = ((Element) logNodeList.item(i))
								.getElementsByTagName("STARTDATE").item(0).getFirstChild();
						queryLoginLogRvo.setStartDate(ValueUtil.isEmpty(startDateNode) ? "" : startDateNode
								.getNodeValue());
						Node endDateNode = ((Element) logNodeList.item(i)).getElementsByTagName("ENDDATE").item(0)
								.getFirstChild();
						queryLoginLogRvo.setEndDate(ValueUtil.isEmpty(endDateNode) ? "" : endDateNode
								.getNodeValue());

						queryLoginLogRvoList.add(queryLoginLogRvo);
					}
				}
				// 运行错误
				else {
					// Server errors get the "100000: " prefix followed by the text of the ERROR
					// element.
					activityHandler.setExp(new Exp(Exp.EXP, "100000: "
							+ rootElement.getElementsByTagName("ERROR").item(0).getFirstChild()
									.getNodeValue()));
				}
			}
			// 连接错误
			else if (rootElement != null && rootElement.getElementsByTagName("ErrInfo").item(0) != null) {
				// Checked only when rootElement exists; the ErrInfo text gets the same "100000: "
				// prefix.
				activityHandler.setExp(new Exp(Exp.EXP, "100000: "
						+ rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
			}
		}
	}

	/**
	 * Tapping a row runs the detail query on an ActivityThread with its own
	 * QueryLoginLogDetailActivityHandler, sending both the original request and that row's result.
	 */
	private class LogItemClickListener implements View.OnClickListener {

		private QueryLoginLogPvo queryLoginLogPvo;
		private QueryLoginLogRvo queryLoginLogRvo;

		public LogItemClickListener(QueryLoginLogPvo queryLoginLogPvo, QueryLoginLogRvo queryLoginLogRvo) {
			this.queryLoginLogPvo = queryLoginLogPvo;
			this.queryLoginLogRvo = queryLoginLogRvo;
		}

		@Override
		public void onClick(View v) {
			// The progress dialog is shown before the thread starts, so it is visible while the
			// detail query runs.
			DialogUtil.createProgressDialog(QueryLoginLogActivity.this, null, null);
			ActivityHandler activityHandler = new QueryLoginLogDetailActivityHandler(QueryLoginLogActivity.this);
			ActivityMessage activityMessage = new QueryLoginLogDetailActivityMessage(queryLoginLogPvo,
					queryLoginLogRvo);
			ActivityThread activityThread = new ActivityThread(QueryLoginLogActivity.this, activityHandler,
					activityMessage);
			activityThread.start();
		}
	}
}
