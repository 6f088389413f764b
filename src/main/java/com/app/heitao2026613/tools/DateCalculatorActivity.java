/*
 * Date calculator screen with two tools: the number of days between a start and an end date, and
 * the date a given number of days after a base date. Tapping a card opens a date picker preset to
 * today, and its callback writes the chosen date into a text view and recomputes at once, while
 * typing in the day-count box recomputes the later date on every change. Both calculations read
 * their inputs back by parsing the displayed text, so the text views hold the state they share.
 * Each result appears with an animated transition, or is hidden when any input cannot be used. The
 * public static methods take the activity explicitly so listener objects outside the class can
 * reach its private handlers.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.ClickForwarder;
import com.app.heitao2026613.ClickRouter;
import com.app.heitao2026613.ViewClickDispatcher;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityDateCalculatorBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

// 日期计算器
public class DateCalculatorActivity extends BaseActivity<ActivityDateCalculatorBinding> {
        // 计算两个日期之间的差值
        @SuppressLint("") private void calculateDateDifference() {
            try {
                DateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 51));
                Date startDate = null;
                Date endDate = null;
                
                try {
                    startDate = dateFormat.parse(String.valueOf(binding.textview1.getText()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
                try {
                    endDate = dateFormat.parse(String.valueOf(binding.textview2.getText()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar calendar1 = new GregorianCalendar();
                Calendar calendar2 = new GregorianCalendar();
                // A failed parse is only logged and leaves its date null, so setTime throws here
                // and the outer catch hides the result until both cards hold a parsable date.
                calendar1.setTime(startDate);
                calendar2.setTime(endDate);

                // Divides the millisecond gap by 86,400,000 and rounds, so a 23-hour span across a
                // clock change (82,800,000 ms, 0.958 days) still counts as 1. An end before the
                // start gives a negative count. The rounded long is stored in a double, so the
                // text shows a trailing .0, as in 1.0.
                double timeDiff = Math.round((calendar2.getTimeInMillis()-calendar1.getTimeInMillis())/(1000.0*3600*24)); // 相差天数

                // Starting the transition before the visibility and text change lets the layout
                // animate to the new result.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.textview3.setVisibility(View.VISIBLE);
                binding.textview3.setText(stringDecrypt("", 51) + timeDiff + stringDecrypt("", 51));
            } catch (Exception e) {
                // Any failure, including a date that is not yet picked, hides the result instead
                // of leaving an old count on screen.
                androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
                binding.textview3.setVisibility(View.GONE);
            }
        }
        
        // 计算n天后的日期
        @SuppressLint("") private void addDays() {
            // Unlike the difference calculation, this formatter fixes Locale.CHINA, and the same
            // formatter both parses the base date and formats the result.
            DateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 51), Locale.CHINA);
            try {
                // Throws on an unparsable base date, or when the day box is empty, non-numeric or
                // just a minus sign. Negative counts step backwards, and add carries across month
                // and year ends, so 10 days after the 25th of a 31-day month lands on the 4th of
                // the next.
                Date baseDate = dateFormat.parse(String.valueOf(binding.textview4.getText()));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(baseDate);
                
                // 将天数添加到日历上
                calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(String.valueOf(binding.textview5.getText())));
                String futureDate = dateFormat.format(calendar.getTime());
                
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.textview6.setVisibility(View.VISIBLE);
                // The result line repeats the raw day-count text before the formatted date.
                binding.textview6.setText(binding.textview5.getText() + stringDecrypt("", 51) + futureDate);
            } catch (Exception e) {
                // A stack trace is logged for every unusable input, including each partial
                // keystroke in the day box.
                e.printStackTrace();
                androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
                binding.textview6.setVisibility(View.GONE);
            }
        }
        
        /**
         * Nothing is calculated during setup; results appear only after a picker callback or a
         * text change.
         */
        @Override
        public void initActivity(Bundle savedInstanceState) {
            // 设置沉浸式状态栏和导航栏适配
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.titleBar(binding.toolbar);
            immersionBar.statusBarColor(android.R.color.transparent);
            immersionBar.navigationBarColor(2131035026);
            // uiMode 33：夜间模式下的普通设备
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
            immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
            immersionBar.init();
            setSupportActionBar(binding.toolbar);
        
            // 初始化
            binding.ctl.setTitle(stringDecrypt("", 51));
            binding.ctl.setSubtitle(stringDecrypt("", 51));           
        
            // 设置返回按钮
            binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(12, this));

            // 选择开始日期
            binding.cardview1.setOnClickListener(new ViewClickDispatcher(13, this));

            // 选择结束日期
            binding.cardview2.setOnClickListener(new ClickRouter(8, this));
            
            // 选择基准日期
            binding.cardview3.setOnClickListener(new ClickForwarder(14, this));
            
            // 监听天数输入框的文本变化
            binding.textview5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every character change, so intermediate input such as an empty box
                    // or a lone minus sign briefly hides the result.
                    onOffsetTextChanged(DateCalculatorActivity.this);
                }
    
                @Override
                public void afterTextChanged(Editable s) {}
            });
        }
        
        
        
        
        
        /**
         * Back-arrow handler; it defers to the standard back behaviour so it matches the system
         * back button.
         */
        private void handleNavigationClick(View view) {
            onBackPressed();
        }
        
        // 选择开始日期
        private void onStartDatePickerClick(View view) {
            // The dialog opens on today's date. Its month is zero-based, which is why the callback
            // adds 1 before formatting.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
                
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year1, month1, dayOfMonth) -> {
                NumberFormat numberFormat = new DecimalFormat(stringDecrypt("", 51));
                // Year, month and day are formatted separately and joined with separators, then
                // the difference is recomputed; until the end date is also set, that recomputation
                // just hides the result.
                binding.textview1.setText(numberFormat.format(year1) + stringDecrypt("", 51) + numberFormat.format(month1 + 1) + stringDecrypt("", 51) + numberFormat.format(dayOfMonth));
                calculateDateDifference();
            }, year, month, day);                    
            datePickerDialog.show();
        }
        
        // 选择结束日期
        private void onEndDatePickerClick(View view) {
            // Mirrors the start picker for the end date. Either order of picking works because
            // each callback recomputes from both text views.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
                
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year1, month1, dayOfMonth) -> {
                NumberFormat numberFormat = new DecimalFormat(stringDecrypt("", 51));
                binding.textview2.setText(numberFormat.format(year1) + stringDecrypt("", 51) + numberFormat.format(month1 + 1) + stringDecrypt("", 51) + numberFormat.format(dayOfMonth));
                calculateDateDifference();
            }, year, month, day);                    
            datePickerDialog.show();
        }
        
        // 选择基准日期
        private void onBaseDatePickerClick(View view) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
                    
            // Same picker flow for the base date, but it triggers the days-later calculation,
            // which uses whatever day count is already typed.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year1, month1, dayOfMonth) -> {
                NumberFormat numberFormat = new DecimalFormat(stringDecrypt("", 51));
                binding.textview4.setText(numberFormat.format(year1) + stringDecrypt("", 51) + numberFormat.format(month1 + 1) + stringDecrypt("", 51) + numberFormat.format(dayOfMonth));
                addDays();
            }, year, month, day);                    
            datePickerDialog.show();
        }
        
        /**
         * Decodes text as pairs of characters. Each pair gives one byte whose high and low nibbles
         * are the positions of the two characters in a lookup string, and an odd trailing
         * character is ignored. It then undoes a chained XOR: the first byte is XORed with 10, and
         * each later byte with the previous already-decoded byte and k, so bytes must be decoded
         * in order. With token 51, k is 51 ^ 0x29 = 26. Any exception is logged and yields an
         * empty string.
         */
        public static String stringDecrypt(String text, int token) {
            try {
                // Reconstruct original string length
                int len = text.length() / 2;
                char[] chars = text.toCharArray();
                byte[] data = new byte[len];
                    
                // Convert hex string back to byte array
                for (int i = 0; i < len; i++) {
                    int index = i * 2;
                    byte high = (byte) ("".indexOf(chars[index]) << 4);
                    byte low = (byte) "".indexOf(chars[index + 1]);
                    data[i] = (byte) (high | low);
                }
                    
                // Reverse XOR decryption with token
                byte k = (byte) (token ^ 0x29);
                // Text shorter than two characters leaves data empty, so this index throws and the
                // catch returns an empty string.
                data[0] ^= 10;                        
                for (int i = 1; i < len; i++) {
                    data[i] ^= data[i - 1] ^ k;
                }
                    
                return new String(data, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        
        public static void openBaseDatePicker(DateCalculatorActivity activity, View v) {
            activity.onBaseDatePickerClick(v);
        }
        
        public static void openStartDatePicker(DateCalculatorActivity activity, View v) {
            activity.onStartDatePickerClick(v);
        }
        
        public static void openEndDatePicker(DateCalculatorActivity activity, View v) {
            activity.onEndDatePickerClick(v);
        }
        
        /**
         * Called by the text watcher on each change; it runs the days-later calculation directly.
         */
        public static void onOffsetTextChanged(DateCalculatorActivity activity) {
            activity.addDays();
        }
        
        public static void navigateBack(DateCalculatorActivity activity, View v) {
            activity.handleNavigationClick(v);
        }
        
}
