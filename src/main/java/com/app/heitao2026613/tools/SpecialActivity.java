/*
 * Runs a text conversion screen: the user types text, picks one of ten modes from a styled
 * drop-down and presses a button to see the converted text in a result view, which can then be
 * copied to the clipboard. onCreate sets up the system bars, toolbar, drop-down and button
 * listeners, and the handlers share state only through the view binding. Every visible string,
 * from the toolbar title to option labels and toasts, comes from stringDecrypt, which rebuilds
 * bytes from pairs of table characters and undoes a chained XOR keyed by its second argument.
 */
package com.app.heitao2026613.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.UiUtils;

import com.app.heitao2026613.R;
import com.app.heitao2026613.databinding.ActivitySpecialBinding;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import toast.ToastUtils;

public class SpecialActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate before any listener is attached, so every handler can read it without a
     * null check.
     */
    private ActivitySpecialBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpecialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();

        // Toolbar
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 33));
        binding.ctl.setSubtitle(stringDecrypt("", 33));
        binding.toolbar.setNavigationOnClickListener(view -> handleBack(view));

        // 设置下拉框选项
        String[] options = new String[]{
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33),
                stringDecrypt("", 33)};
        // These labels must match, string for string, the ones compared in handleConvert, because
        // the mode is picked by equal text, not by list position.
        ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options);

        // 为下拉框设置形状
        float cornerRadius = UiUtils.dpToPx(this, 12.0F);  // 设置圆角半径
        // The 12dp radius is converted to pixels first and then applied to all four corners of the
        // drop-down popup.
        ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel().toBuilder();
        shapeBuilder.setAllCornerSizes(cornerRadius);
        ShapeAppearanceModel shapeAppearanceModel = shapeBuilder.build();

        // 设置背景形状
        Drawable dropDownBackground = binding.textInputEditText1.getDropDownBackground();
        // Only a MaterialShapeDrawable background gets the fill color and rounded shape; any other
        // drawable is left as the theme built it.
        if (dropDownBackground instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialDrawable = (MaterialShapeDrawable) dropDownBackground;
            materialDrawable.setFillColor(ContextCompat.getColorStateList(this, R.color.background));
            materialDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        binding.textInputEditText1.setAdapter(optionAdapter);

        // 开始转换按钮点击事件
        binding.button1.setOnClickListener(view -> handleConvert(view)); // 处理转换文本的点击事件

        // 清空按钮点击事件
        binding.button2.setOnClickListener(view -> handleClear(view));

        binding.copy.setOnClickListener(view -> handleCopy(view)); // 复制结果到剪贴板
    }

    public void handleBack(View v) {
        onBackPressed();  // 返回上一页
    }

    // 处理转换文本的点击事件
    public void handleConvert(View v) {
        // 验证输入
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            // Empty input returns here, so the result view keeps its previous text.
            ToastUtils.error(this, stringDecrypt("", 33)).show();
            return;
        }
        androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());

        // The ten checks are separate ifs, not else-ifs, so every label is compared; if two labels
        // were equal the later branch would win, and text that matches no label leaves the result
        // unchanged.
        try {

            // 获取所选的转换方式
            String selectedOption = binding.textInputEditText1.getText().toString();
            // 根据所选的转换方式执行字符串转换
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                // Unlike the other modes, this one prepends a fixed string to the input instead of
                // rewriting it.
                binding.textview.setText(stringDecrypt("", 33).concat(String.valueOf(binding.textInputEditText.getText())));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                // A two-step mode: the second replace removes a string from the output of the
                // first.
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33))
                        .replace(stringDecrypt("", 33), ""));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33)));
            }
            if (selectedOption.equals(stringDecrypt("", 33))) {
                // Same two steps as above, followed by a fixed suffix appended at the end.
                binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 33))
                        .replace(stringDecrypt("", 33), "").concat(stringDecrypt("", 33)));
            }

        } catch (Exception e) {
            // A failed conversion is only logged; the result view keeps whatever it showed before.
            e.printStackTrace();  // 打印异常信息
        }
    }

    // 清空输入框内容
    public void handleClear(View v) {
        androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
        // Only the input is cleared; the result view stays, so copying still returns the last
        // result.
        binding.textInputEditText.setText("");  // 清空编辑框内容
    }

    // 复制结果到剪贴板
    public void handleCopy(View v) {
        // The service name also comes from stringDecrypt, and the cast expects it to yield a
        // ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(stringDecrypt("", 33));
        // Copies the result view's text, not the input.
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 33), binding.textview.getText().toString());  // 获取结果并复制
        clipboard.setPrimaryClip(clip);
        ToastUtils.success(this, stringDecrypt("", 33)).show();  // 提示复制成功
    }

    // 解密字符串：先按十六进制字符表还原字节，再做链式异或
    public static String stringDecrypt(String inputData, int n) {
        try {
            // Byte count is half the input length, so an odd trailing character is ignored.
            byte[] data = new byte[inputData.length() / 2];
            char[] charInputData = inputData.toCharArray();

            // 将输入数据转换为字节数组
            for (int i = 0, cdx = 0; i < data.length; i++, cdx += 2) {
                // Each pair of characters makes one byte: the first character's table index
                // becomes the high four bits, the second's the low four.
                data[i] = (byte) (("".indexOf(charInputData[cdx]) << 4) |
                        "".indexOf(charInputData[cdx + 1]));
            }

            // With n = 33, as in every call here, key = 33 ^ 14 = 47 (0x2F).
            byte key = (byte) (n ^ 0xe);
            // The first byte is XORed only with 0x76 and not with the key; for example 0x10
            // becomes 0x66.
            byte current = (byte) (data[0] ^ 0x76);
            data[0] = current;

            // 每个字节与前一个解密结果及密钥异或
            for (int j = 1; j < data.length; j++) {
                // Each output byte is the previous output XOR this byte XOR the key; with previous
                // 0x66, input 0x20 and key 0x2F the result is 0x69. Because the chain runs on
                // outputs, bytes must be processed in order, and one changed input byte alters
                // every later one.
                current = (byte) (current ^ data[j] ^ key);
                data[j] = current;
            }
            // The charset is named by a string; an unsupported name throws and is caught below.
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();  // 打印异常
        }
        // Any exception in parsing, XOR or decoding ends here, so callers receive this fallback
        // instead of an exception.
        return "";
    }

}
