/*
 * Runs a screen that queries log records by a code and a start and end date, lists the results,
 * and opens a detail screen for a tapped record. onCreate fills both date fields and loads earlier
 * codes from a file on the SD card for autocomplete. It then applies any values passed in the
 * intent extras and runs a first query. Queries and detail lookups are posted 500 ms later onto
 * main-thread handlers. Each one builds a request message, runs it through an ActivityHandler and
 * reads back a result or an Exp. The records' dgflag values decide which columns are shown, and
 * successful actions record the code in history files.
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
import com.mividor.phone.handler.changefiber.QueryChangeFiberStateFromPFActivityHandler;
import com.mividor.phone.handler.log.QueryOwnChangeFiberLogActivityHandler;
import com.mividor.phone.handler.log.QueryOwnChangeFiberLogDetailActivityHandler;
import com.mividor.phone.intent.IntentBase;
import com.mividor.phone.message.ActivityMessage;
import com.mividor.phone.message.changefiber.QueryChangeFiberStateFromPFActivityMessage;
import com.mividor.phone.message.log.QueryOwnChangeFiberLogActivityMessage;
import com.mividor.phone.message.log.QueryOwnChangeFiberLogDetailActivityMessage;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.util.DialogUtil;
import com.mividor.phone.util.FileUtil;
import com.mividor.phone.util.PhoneSystemServiceUtil;
import com.mividor.phone.util.ValueUtil;
import com.mividor.phone.vo.service.changefiber.StateInfo;
import com.mividor.phone.vo.service.log.QueryOwnChangeFiberLogPvo;
import com.mividor.phone.vo.service.log.QueryOwnChangeFiberLogRvo;
import com.mividor.phone.vo.service.log.TeIresChangeFiberLog;
import com.mividor.phone.watcher.CompleteTextWatcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 改纤日志查询界面
 */
public class QueryOwnChangeFiberLogActivity extends ActivityBase {

    /**
     * Made when the activity is constructed on the main thread, so runnables posted here from a
     * background thread run on the main thread and may touch views.
     */
    private Handler queryHandler = new Handler();
    /**
     * Turns a date-field click or focus message into showDialog, which runs on the main thread.
     */
    private Handler dateDialogHandler = new DateDialogHandler();
    /**
     * Same pattern as queryHandler, for the record-detail lookup started by a row click.
     */
    private Handler logDetailClickHandler = new Handler();

    /**
     * These values serve both as dialog ids and as Message.what codes for dateDialogHandler.
     * Neither is 0, so a Message whose what was never set matches no case.
     */
    private static final int START_DATE_DIALOG_ID = 1;
    private static final int END_DATE_DIALOG_ID = 2;

    /**
     * Picked start date in Calendar/DatePicker form, where the month runs from 0 to 11. It seeds
     * and resets the start picker.
     */
    private int startYear, startMonth, startDay;
    /**
     * Picked end date in the same 0-based month form, for the end picker.
     */
    private int endYear, endMonth, endDay;

    /**
     * Text field whose content is sent as the query's start date.
     */
    private EditText startDate;
    private EditText endDate;

    /**
     * Detail returned for the last clicked record; it is passed to the detail screen.
     */
    private TeIresChangeFiberLog teIresChangeFiberLog;
    /**
     * State returned by the state query for the clicked record's code; it is passed to the detail
     * screen.
     */
    private StateInfo stateInfo;

    /**
     * Codes saved by earlier queries, split on "%", offered as completions in the code field.
     */
    private String[] existedCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the title text is already set when the base class's
        // onCreate runs.
        this.topTitleText = getString(R.string.log_query_own_changefiber);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.log_query_own_changefiber_log_activity);

        // Both dates start at the current day, so each picker opens there until the user picks a
        // date.
        final Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);

        startDate = (EditText) this.findViewById(R.id.log_query_own_changefiber_log_activity_start_date);
        startDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
        startDate.setOnClickListener(new DateEditOnClickListener());
        // Shows today's date at first; the intent extras further down overwrite this text.
        this.updateDisplay(startDate, startYear, startMonth, startDay);

        endDate = (EditText) this.findViewById(R.id.log_query_own_changefiber_log_activity_end_date);
        endDate.setOnFocusChangeListener(new DateEditOnFocusChangeListener());
        endDate.setOnClickListener(new DateEditOnClickListener());
        this.updateDisplay(endDate, endYear, endMonth, endDay);

        try {
            // With a missing history file the catch below creates an empty one and uses no codes.
            // After any other IOException, existedCodes keeps its prior value (null on a fresh
            // activity) and is still passed to the watcher.
            existedCodes = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt").split("%");
        } catch (FileNotFoundException e) {
            existedCodes = new String[0];
            try {
                FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", "");
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AutoCompleteTextView autoCompleteTextViewCode = (AutoCompleteTextView) this.findViewById(R.id.log_query_own_changefiber_log_activity_code);
        // The watcher offers the codes loaded above; later additions to the file are not seen
        // until the screen is created again.
        CompleteTextWatcher completeTextWatcherCode = new CompleteTextWatcher(this, autoCompleteTextViewCode, existedCodes, (short) 0);
        autoCompleteTextViewCode.addTextChangedListener(completeTextWatcherCode);

        // Extras replace the date text but not startYear and the other date fields, so the pickers
        // still open on today. A missing extra leaves the field empty.
        startDate.setText(intent.getStringExtra("changefiberStartDate"));
        endDate.setText(intent.getStringExtra("changefiberEndDate"));

        ((TextView) this.findViewById(R.id.log_query_own_changefiber_log_activity_code)).setText(intent.getStringExtra("code"));
        // Runs the query at once with whatever the fields now hold, so the screen opens with
        // results for the passed-in code and dates.
        queryClick(null);
    }

    /**
     * Called once per id by the activity's managed-dialog mechanism; the dialog is then reused.
     * Any other id returns null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case START_DATE_DIALOG_ID:
                dialog = new DatePickerDialog(this,
                        new DatePickerDialogDateSetListener(START_DATE_DIALOG_ID),
                        startYear, startMonth,
                        startDay);
                break;
            case END_DATE_DIALOG_ID:
                dialog = new DatePickerDialog(this,
                        new DatePickerDialogDateSetListener(END_DATE_DIALOG_ID),
                        endYear, endMonth,
                        endDay);
                break;
        }
        return dialog;
    }

    /**
     * Runs before each showing of a reused dialog and resets it to the stored date, so a picker
     * cancelled earlier still opens on the last accepted date.
     */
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
     * Writes the date as year-month-day with the month shifted from 0-based and both parts
     * zero-padded. For example, month 0 and day 5 give "-01-05" after the year.
     */
    private void updateDisplay(EditText dateEditText, int year, int month, int day) {
        dateEditText.setText(
                new StringBuilder().append(year).append("-")
                        .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
                        .append((day < 10) ? "0" + day : day));
    }

    /**
     * Click handler for the date fields; together with the focus listener below it lets both a
     * focus change and a later tap open the picker.
     */
    private class DateEditOnClickListener implements View.OnClickListener {
        public void onClick(View view) {
            PhoneSystemServiceUtil.hideKeyboard(QueryOwnChangeFiberLogActivity.this, view);
            // A view that is neither date field leaves what at 0, which DateDialogHandler ignores.
            // The picker is shown through dateDialogHandler rather than inside this callback.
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
        public void onFocusChange(View view, boolean hasFocus) {
            // Only gaining focus opens a picker; losing focus does nothing.
            if (hasFocus) {
                PhoneSystemServiceUtil.hideKeyboard(QueryOwnChangeFiberLogActivity.this, view);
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
     * One instance per picker. The id it carries says which stored date and which text field the
     * picked value goes to.
     */
    private class DatePickerDialogDateSetListener implements DatePickerDialog.OnDateSetListener {
        private int dateDialogId;

        private DatePickerDialogDateSetListener(int dateDialogId) {
            this.dateDialogId = dateDialogId;
        }

        /**
         * month arrives 0-based, the same form as the stored fields, and updateDisplay adds one
         * when it writes the text.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            switch (dateDialogId) {
                case START_DATE_DIALOG_ID:
                    startYear = year;
                    startMonth = month;
                    startDay = day;
                    updateDisplay(startDate, startYear, startMonth, startDay);
                    break;
                case END_DATE_DIALOG_ID:
                    endYear = year;
                    endMonth = month;
                    endDay = day;
                    updateDisplay(endDate, endYear, endMonth, endDay);
                    break;
            }
        }
    }

    /**
     * Any what other than the two dialog ids is ignored.
     */
    private class DateDialogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_DATE_DIALOG_ID:
                    showDialog(START_DATE_DIALOG_ID);
                    break;
                case END_DATE_DIALOG_ID:
                    showDialog(END_DATE_DIALOG_ID);
                    break;
            }
        }
    }

    /**
     * Public and takes a View, and onCreate calls it with null. A progress dialog is shown first,
     * then the query is handed to a short-lived thread.
     */
    public void queryClick(View view) {
        DialogUtil.createProgressDialog(this, null, null);
        try {
            final Runnable queryRunnable = new QueryRunnable();
            Thread t = new Thread() {
                public void run() {
                    // The thread only posts; queryClickRun itself runs on the main thread about
                    // 500 ms later because queryHandler belongs to that thread.
                    queryHandler.postDelayed(queryRunnable, 500);
                }
            };
            t.start();
        } catch (Exception e) {
        }
    }

    /**
     * Wraps queryClickRun so it can be posted to queryHandler.
     */
    private class QueryRunnable implements Runnable {
        public void run() {
            queryClickRun();
        }
    }

    /**
     * Builds the query from the current field text, runs it, and rebuilds the result list from the
     * returned records. Only a successful result changes the list, which is cleared first, and the
     * code history file is then updated.
     */
    private void queryClickRun() {
        QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo = new QueryOwnChangeFiberLogPvo();
        queryOwnChangeFiberLogPvo.setCode(((AutoCompleteTextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_code)).getText().toString());
        queryOwnChangeFiberLogPvo.setStartDate(startDate.getText().toString());
        queryOwnChangeFiberLogPvo.setEndDate(endDate.getText().toString());

        ActivityMessage activityMessage = new QueryOwnChangeFiberLogActivityMessage(queryOwnChangeFiberLogPvo);
        // The message is built for this activity and handed straight to the handler below.
        Message message = activityMessage.createMessage(this);

        ActivityHandler activityHandler = new QueryOwnChangeFiberLogActivityHandler(this);
        QueryOwnChangeFiberLogActivityMessageListener doActivityMessageListener = new QueryOwnChangeFiberLogActivityMessageListener(activityHandler);
        // The handler passes the response to this listener, which fills the record list or sets an
        // Exp on the handler.
        activityHandler.setDoMessageActivityListener(doActivityMessageListener);

        // Called directly rather than posted; the lines below read the listener's list and the
        // handler's Exp as its results.
        activityHandler.handleMessage(message);

        List<QueryOwnChangeFiberLogRvo> queryOwnChangeFiberLogRvoList = doActivityMessageListener.getQueryOwnChangeFiberLogRvoList();
        Exp queryOwnChangeFiberLogExp = activityHandler.getExp();
        // Counts whether both flag values occur, each loop adding at most 1. Flags "1","1","2"
        // give 2; "1","1" give 1; an empty or null list gives 0.
        int isQueryChangeFiberLineDkValue = 0;
        if(!ValueUtil.isEmpty(queryOwnChangeFiberLogRvoList)){
            for(int i = 0; i < queryOwnChangeFiberLogRvoList.size(); i++){
                if("1".equals(queryOwnChangeFiberLogRvoList.get(i).getDgflag())){
                    isQueryChangeFiberLineDkValue++;
                    break;
                }
            }
            for(int i = 0; i < queryOwnChangeFiberLogRvoList.size(); i++){
                if("2".equals(queryOwnChangeFiberLogRvoList.get(i).getDgflag())){
                    isQueryChangeFiberLineDkValue++;
                    break;
                }
            }
        }
        if (queryOwnChangeFiberLogExp == null) {
            // A value of 2 means the list mixes "1" and "2" records, so every column header and
            // every per-row column is shown.
            if(isQueryChangeFiberLineDkValue == 2){
                LinearLayout logLayout = (LinearLayout) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_log_layout);
                logLayout.removeAllViews();

                // Each record adds a divider line and then a row, so the layout alternates divider
                // and row.
                for (int i = 0; i < queryOwnChangeFiberLogRvoList.size(); i++) {
                    TextView changefiberTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changefiber_title);
                    // The headers are set on every pass, but the values do not change between rows.
                    changefiberTitleIssave.setVisibility(View.VISIBLE);
                    TextView changeflberTitleLineIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changefiber_title_line);
                    changeflberTitleLineIssave.setVisibility(View.VISIBLE);
                    TextView changelineTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changeline_title);
                    changelineTitleIssave.setVisibility(View.VISIBLE);
                    TextView changeLineTitleLineIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changeline_title_line);
                    changeLineTitleLineIssave.setVisibility(View.VISIBLE);
                    TextView changedkTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changedk_title);
                    changedkTitleIssave.setVisibility(View.VISIBLE);

                    TextView hTextView = new TextView(QueryOwnChangeFiberLogActivity.this);
                    // The divider is forced to 1 pixel high by setHeight below, regardless of
                    // MATCH_PARENT.
                    ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    hTextView.setLayoutParams(hTextParams);
                    hTextView.setHeight(1);
                    hTextView.setBackgroundResource(R.color.list_line);

                    QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo = queryOwnChangeFiberLogRvoList.get(i);
                    View logItemView = LayoutInflater.from(QueryOwnChangeFiberLogActivity.this).inflate(R.layout.log_query_own_changefiber_log_item, null);

                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_loginname)).setText(queryOwnChangeFiberLogRvo.getLoginname());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_username)).setText(queryOwnChangeFiberLogRvo.getUsername());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_department)).setText(queryOwnChangeFiberLogRvo.getDepartment());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_code)).setText(queryOwnChangeFiberLogRvo.getCode());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_opertime)).setText(queryOwnChangeFiberLogRvo.getOpertime());
                    TextView changefiberIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changefiber_whetherfile);
                    changefiberIssave.setVisibility(View.VISIBLE);
                    // In the mixed list a "2" record leaves this column blank, and other records
                    // show getchangedkissave of their issave value.
                    if("2".equals(queryOwnChangeFiberLogRvo.getDgflag())){
                        changefiberIssave.setText("");
                    } else{
                        changefiberIssave.setText(getchangedkissave(queryOwnChangeFiberLogRvo.getIssave()));
                    }
                    TextView changefiberLineIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changefiber_line);
                    changefiberLineIssave.setVisibility(View.VISIBLE);
                    TextView changelineWhetherfileIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changeline_whetherfile);
                    changelineWhetherfileIssave.setVisibility(View.VISIBLE);
                    TextView changedkWhetherfileIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changedk_whetherfile);
                    changedkWhetherfileIssave.setVisibility(View.VISIBLE);
                    TextView changelineLineIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changeline_line);
                    changelineLineIssave.setVisibility(View.VISIBLE);

                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changeline_whetherfile)).setText(getyesnoby10(queryOwnChangeFiberLogRvo.getChangelineSucflag()));
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changedk_whetherfile)).setText(getyesnoby10(queryOwnChangeFiberLogRvo.getChangedkSucflag()));

                    // The row keeps this query's request object and its own record; the click uses
                    // the request's code, not the current field text.
                    logItemView.setOnClickListener(new LogItemClickListener(queryOwnChangeFiberLogPvo, queryOwnChangeFiberLogRvo));
                    logLayout.addView(hTextView);
                    logLayout.addView(logItemView);
                }

            } else{
                LinearLayout logLayout = (LinearLayout) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_log_layout);
                logLayout.removeAllViews();

                // Without a mix, the first record's dgflag picks the headers and columns for every
                // row, and other records' flags are not checked. If that flag is neither "1" nor
                // "2", headers stay as they were and rows show only the common fields. An empty
                // list just leaves the layout cleared.
                for (int j = 0; j < queryOwnChangeFiberLogRvoList.size(); j++) {
                    // For "1", only the first header column is shown; the header divider after it
                    // is not changed here.
                    if("1".equals(queryOwnChangeFiberLogRvoList.get(0).getDgflag())){
                        TextView changefiberTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changefiber_title);
                        changefiberTitleIssave.setVisibility(View.VISIBLE);
                        TextView changelineTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changeline_title);
                        changelineTitleIssave.setVisibility(View.GONE);
                        TextView changeLineTitleLineIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changeline_title_line);
                        changeLineTitleLineIssave.setVisibility(View.GONE);
                        TextView changedkTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changedk_title);
                        changedkTitleIssave.setVisibility(View.GONE);
                    } else if("2".equals(queryOwnChangeFiberLogRvoList.get(0).getDgflag())) {
                        TextView changefiberTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changefiber_title);
                        changefiberTitleIssave.setVisibility(View.GONE);
                        TextView changefiberTitleLineIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changefiber_title_line);
                        changefiberTitleLineIssave.setVisibility(View.GONE);
                        TextView changelineTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changeline_title);
                        changelineTitleIssave.setVisibility(View.VISIBLE);
                        TextView changeLineTitleLineIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changeline_title_line);
                        changeLineTitleLineIssave.setVisibility(View.VISIBLE);
                        TextView changedkTitleIssave = (TextView) QueryOwnChangeFiberLogActivity.this.findViewById(R.id.log_query_own_changefiber_log_activity_changedk_title);
                        changedkTitleIssave.setVisibility(View.VISIBLE);
                    }

                    TextView hTextView = new TextView(QueryOwnChangeFiberLogActivity.this);
                    ViewGroup.LayoutParams hTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    hTextView.setLayoutParams(hTextParams);
                    hTextView.setHeight(1);
                    hTextView.setBackgroundResource(R.color.list_line);

                    QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo = queryOwnChangeFiberLogRvoList.get(j);
                    View logItemView = LayoutInflater.from(QueryOwnChangeFiberLogActivity.this).inflate(R.layout.log_query_own_changefiber_log_item, null);

                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_loginname)).setText(queryOwnChangeFiberLogRvo.getLoginname());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_username)).setText(queryOwnChangeFiberLogRvo.getUsername());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_department)).setText(queryOwnChangeFiberLogRvo.getDepartment());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_code)).setText(queryOwnChangeFiberLogRvo.getCode());
                    ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_opertime)).setText(queryOwnChangeFiberLogRvo.getOpertime());
                    // Per-row columns follow the same first-record flag as the headers above.
                    if("1".equals(queryOwnChangeFiberLogRvoList.get(0).getDgflag())){
                        TextView changefiberIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changefiber_whetherfile);
                        changefiberIssave.setVisibility(View.VISIBLE);
                        changefiberIssave.setText(getchangedkissave(queryOwnChangeFiberLogRvo.getIssave()));
                    } else if("2".equals(queryOwnChangeFiberLogRvoList.get(0).getDgflag())) {
                        TextView changelineWhetherfileIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changeline_whetherfile);
                        changelineWhetherfileIssave.setVisibility(View.VISIBLE);
                        TextView changedkWhetherfileIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changedk_whetherfile);
                        changedkWhetherfileIssave.setVisibility(View.VISIBLE);
                        TextView changelineLineIssave = (TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changeline_line);
                        changelineLineIssave.setVisibility(View.VISIBLE);
                        ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changeline_whetherfile)).setText(getyesnoby10(queryOwnChangeFiberLogRvo.getChangelineSucflag()));
                        ((TextView) logItemView.findViewById(R.id.log_query_own_changefiber_log_item_changedk_whetherfile)).setText(getyesnoby10(queryOwnChangeFiberLogRvo.getChangedkSucflag()));
                    }

                    logItemView.setOnClickListener(new LogItemClickListener(queryOwnChangeFiberLogPvo, queryOwnChangeFiberLogRvo));
                    logLayout.addView(hTextView);
                    logLayout.addView(logItemView);
                }
            }

            // The filter code is remembered only after a query without Exp, and only when it is
            // non-empty. New codes are prepended with a "%" separator: code C on a file holding
            // "B%A" gives "C%B%A". On an empty file it gives "C%", which split("%") in onCreate
            // reads back as just "C" because trailing empty strings are dropped. The test matches
            // whole saved codes, so a code that appears only inside an already saved code is added.
            try {
                if (!ValueUtil.isEmpty(queryOwnChangeFiberLogPvo.getCode())) {
                    String existedCode = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt");
                    if (!("%" + existedCode + "%").contains("%" + queryOwnChangeFiberLogPvo.getCode() + "%")) {
                        FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_LOG_CHANGEFIBER_CODE.txt", queryOwnChangeFiberLogPvo.getCode() + "%" + existedCode);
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
     * Maps "1" to the "no" label, "-1" to the "change failed" label and "3" to the "yes" label;
     * any other value, including "", gives an empty string. A null value would throw, but the
     * parser below stores "" for missing flags.
     */
    private String getyesnoby10(String value){
        return value.equals("1")?"否":value.equals("-1")?"更改失败":value.equals("3")?"是":"";
    }

    /**
     * Returns the "yes" label only for "1"; every other value, including "", gives "no".
     */
    private String getchangedkissave(String value){
        return value.equals("1")?"是":"否";
    }

    /**
     * Parses the XML response for queryClickRun. Its result is the record list, or an Exp set on
     * the handler it was given.
     */
    private class QueryOwnChangeFiberLogActivityMessageListener implements IDoActivityMessageListener {
        /**
         * Stays null unless the response has SUCCESS and FLAG both "1"; then it holds one entry
         * per CHANGEFIBERLOG element, possibly none.
         */
        private List<QueryOwnChangeFiberLogRvo> queryOwnChangeFiberLogRvoList;

        private ActivityHandler activityHandler;

        public QueryOwnChangeFiberLogActivityMessageListener(ActivityHandler activityHandler) {
            this.activityHandler = activityHandler;
        }

        public List<QueryOwnChangeFiberLogRvo> getQueryOwnChangeFiberLogRvoList() {
            return queryOwnChangeFiberLogRvoList;
        }

        public void doMessage(Message message) {
            // The response is read as an XML string from message.obj.
            String result = (String) message.obj;
            String success = "";
            Element rootElement = null;

            // An IOException gives an IO Exp; any other failure gives an XML Exp, including a
            // missing SUCCESS tag. In both cases success stays "".
            try {
                rootElement = new DomReadBase(result).getRoot();
                success = rootElement.getElementsByTagName("SUCCESS").item(0).getFirstChild().getNodeValue();
            } catch (IOException ioExp) {
                activityHandler.setExp(new Exp(Exp.IO_EXP, ioExp.getMessage()));
            } catch (Exception e) {
                activityHandler.setExp(new Exp(Exp.XML_EXP, e.getMessage()));
            }

            // With a parsed root but a SUCCESS value other than "1", the else-if below reads
            // ErrInfo. This includes the case where SUCCESS itself could not be read. A root that
            // could not be parsed only keeps the Exp from the catch.
            if ("1".equals(success)) {
                if ("1".equals(rootElement.getElementsByTagName("FLAG").item(0).getFirstChild().getNodeValue())) {
                    queryOwnChangeFiberLogRvoList = new ArrayList<QueryOwnChangeFiberLogRvo>();

                    // Only record elements under the first QUERYRESULT element are read.
                    NodeList logNodeList = ((Element) rootElement.getElementsByTagName("QUERYRESULT").item(0)).getElementsByTagName("CHANGEFIBERLOG");
                    for (int i = 0; i < logNodeList.getLength(); i++) {
                        QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo = new QueryOwnChangeFiberLogRvo();
                        queryOwnChangeFiberLogRvo.setId0(((Element) logNodeList.item(i)).getElementsByTagName("ID0").item(0).getFirstChild().getNodeValue());
                        queryOwnChangeFiberLogRvo.setCode(((Element) logNodeList.item(i)).getElementsByTagName("CODE").item(0).getFirstChild().getNodeValue());
                        queryOwnChangeFiberLogRvo.setLoginname(((Element) logNodeList.item(i)).getElementsByTagName("LOGINNAME").item(0).getFirstChild().getNodeValue());
                        queryOwnChangeFiberLogRvo.setUsername(((Element) logNodeList.item(i)).getElementsByTagName("USERNAME").item(0).getFirstChild().getNodeValue());
                        // Department, operation time and the three flag fields below get "" when
                        // their child node is empty by ValueUtil.isEmpty. The other fields are
                        // read without that check.
                        Node departMentTmpNode = ((Element) logNodeList.item(i)).getElementsByTagName("DEPARTMENT").item(0).getFirstChild();
                        queryOwnChangeFiberLogRvo.setDepartment(ValueUtil.isEmpty(departMentTmpNode) ? "" : departMentTmpNode.getNodeValue());
                        Node operTimeNode = ((Element) logNodeList.item(i)).getElementsByTagName("OPERTIME").item(0).getFirstChild();
                        queryOwnChangeFiberLogRvo.setOpertime(ValueUtil.isEmpty(operTimeNode) ? "" : operTimeNode.getNodeValue());
                        // The ISGD value is stored as issave, which later drives the yes/no column
                        // and the detail screen's Saveflag.
                        queryOwnChangeFiberLogRvo.setIssave(((Element) logNodeList.item(i)).getElementsByTagName("ISGD").item(0).getFirstChild().getNodeValue());
                        queryOwnChangeFiberLogRvo.setDgflag(((Element) logNodeList.item(i)).getElementsByTagName("DGFLAG").item(0).getFirstChild().getNodeValue());
                        Node changedkIssave = ((Element) logNodeList.item(i)).getElementsByTagName("CHANGEDKISSAVE").item(0).getFirstChild();
                        queryOwnChangeFiberLogRvo.setChangeDkIssave(ValueUtil.isEmpty(changedkIssave) ? "" : changedkIssave.getNodeValue());
                        Node changeLineSucflagNode = ((Element) logNodeList.item(i)).getElementsByTagName("CHANGELINESUCFLAG").item(0).getFirstChild();
                        queryOwnChangeFiberLogRvo.setChangelineSucflag(ValueUtil.isEmpty(changeLineSucflagNode) ? "" : changeLineSucflagNode.getNodeValue());
                        Node changeDkSucflagNode = ((Element) logNodeList.item(i)).getElementsByTagName("CHANGEDKSUCFLAG").item(0).getFirstChild();
                        queryOwnChangeFiberLogRvo.setChangedkSucflag(ValueUtil.isEmpty(changeDkSucflagNode) ? "" : changeDkSucflagNode.getNodeValue());
                        queryOwnChangeFiberLogRvoList.add(queryOwnChangeFiberLogRvo);
                    }
                } else {
                    // A FLAG other than "1" turns the ERROR text into an Exp with a "100000: "
                    // prefix, and the list stays null.
                    activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ERROR").item(0).getFirstChild().getNodeValue()));
                }
            } else if (rootElement != null) {
                activityHandler.setExp(new Exp(Exp.EXP, "100000: " + rootElement.getElementsByTagName("ErrInfo").item(0).getFirstChild().getNodeValue()));
            }
        }
    }

    /**
     * Row click listener; it keeps the request and the record the row was built from.
     */
    private class LogItemClickListener implements View.OnClickListener {

        private QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo;
        private QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo;

        public LogItemClickListener(QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo, QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo) {
            this.queryOwnChangeFiberLogRvo = queryOwnChangeFiberLogRvo;
            this.queryOwnChangeFiberLogPvo = queryOwnChangeFiberLogPvo;
        }

        public void onClick(View v) {
            // Shows a progress dialog, then posts the detail lookup like queryClick, about 500 ms
            // later on the main thread.
            DialogUtil.createProgressDialog(QueryOwnChangeFiberLogActivity.this, null, null);
            QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo = new QueryOwnChangeFiberLogPvo();
            // Only the code is copied into a fresh request object.
            queryOwnChangeFiberLogPvo.setCode(this.queryOwnChangeFiberLogPvo.getCode());
            try {
                final Runnable logDetailClickRunnable = new LogDetailClickRunnable(queryOwnChangeFiberLogPvo, queryOwnChangeFiberLogRvo);
                Thread t = new Thread() {
                    public void run() {
                        logDetailClickHandler.postDelayed(logDetailClickRunnable, 500);
                    }
                };
                t.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Carries the record to logDetailClickRun through logDetailClickHandler.
     */
    private class LogDetailClickRunnable implements Runnable {

        private QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo;
        private QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo;

        public LogDetailClickRunnable(QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo, QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo) {
            this.queryOwnChangeFiberLogRvo = queryOwnChangeFiberLogRvo;
            this.queryOwnChangeFiberLogPvo = queryOwnChangeFiberLogPvo;
        }

        public void run() {
            logDetailClickRun(queryOwnChangeFiberLogPvo, queryOwnChangeFiberLogRvo);
        }
    }

    /**
     * Looks up the clicked record's detail, then the state for its code. It opens the detail
     * screen only when both lookups end without Exp.
     */
    private void logDetailClickRun(QueryOwnChangeFiberLogPvo queryOwnChangeFiberLogPvo, QueryOwnChangeFiberLogRvo queryOwnChangeFiberLogRvo) {
        QueryOwnChangeFiberLogDetailActivityHandler activityHandler = new QueryOwnChangeFiberLogDetailActivityHandler(this, false);
        ActivityMessage activityMessage = new QueryOwnChangeFiberLogDetailActivityMessage(queryOwnChangeFiberLogRvo);
        Message message = activityMessage.createMessage(this);

        activityHandler.handleMessage(message);

        // Stored before the Exp check, so the field holds this lookup's result even when it
        // failed.
        teIresChangeFiberLog = activityHandler.getTeIresChangeFiberLog();
        Exp queryLogDetailExp = activityHandler.getExp();

        // A detail Exp only closes the progress dialog; no state query is run and no screen opens.
        if (queryLogDetailExp != null) {
            DialogUtil.cancelProgressDialog();
        } else {
            Bundle bundle = new Bundle();

            // The state query runs for the record's own code, not the code typed in the filter
            // field.
            QueryChangeFiberStateFromPFActivityHandler stateactivityHandler = new QueryChangeFiberStateFromPFActivityHandler(this);
            String code = queryOwnChangeFiberLogRvo.getCode();
            ActivityMessage stateactivityMessage = new QueryChangeFiberStateFromPFActivityMessage(code);
            Message statemessage = stateactivityMessage.createMessage(this);

            stateactivityHandler.handleMessage(statemessage);
            stateInfo = stateactivityHandler.getStateInfo();
            // The history update and the new screen both depend on the state query ending without
            // Exp.
            if(stateactivityHandler.getExp() == null){
                try {
                    if(!ValueUtil.isEmpty(code)) {
                        // This moves the code to the front of MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt,
                        // a different history file from the one this screen reads. Only saved
                        // entries equal to the code are dropped, wherever they sit:
                        // "A%C%B" becomes "A%B", and then "C%A%B" is written. A missing
                        // file is not created. Failures are only printed, and the detail screen
                        // still opens.
                        String[] savedCodes = FileUtil.readFileDataFromSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt").split("%");
                        StringBuilder existedCode = new StringBuilder();
                        for (String savedCode : savedCodes) {
                            if (savedCode.length() > 0 && !savedCode.equals(code)) {
                                if (existedCode.length() > 0) {
                                    existedCode.append("%");
                                }
                                existedCode.append(savedCode);
                            }
                        }
                        FileUtil.writeFileDataToSDCard("/sdcard/mividor/loveres", "MIVIDOR_LOVERES_CHANGEFIBER_CODE.txt", code + "%" + existedCode);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The detail screen receives the state, the log detail, and the record's issave
                // and dgflag under these keys.
                bundle.putSerializable("stateInfo", stateInfo);
                bundle.putSerializable("teIresChangeFiberLog", teIresChangeFiberLog);
                bundle.putString("Saveflag", queryOwnChangeFiberLogRvo.getIssave());
                bundle.putString("dgflag", queryOwnChangeFiberLogRvo.getDgflag());
                // IntentBase also carries this screen's configuration and logged-in user into the
                // detail screen.
                IntentBase intent = new IntentBase(this, QueryOwnChangeFiberLogDetailActivity.class, bundle, this.getCfg(), this.getLoginUser());
                this.startActivity(intent);
            }
        }
    }
}
