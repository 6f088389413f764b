/*
 * Fetches a machine translation over HTTP in the background. TranslateTask builds the request URL
 * with buildUrl, reads the body, joins the translated segments of the JSON array reply and hands
 * the text to TranslationActivity through its listener. TranslateTask is an inner class, so each
 * task needs an enclosing TranslationRequest, and its fields must be set before execute().
 */
package app.util;

import android.os.AsyncTask;
import android.util.Log;

import com.app.heitao2026613.tools.TranslationActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

public final class TranslationRequest {

    static {
        hexToText("253601071114195a0e0f0a041c7138161e130e0f080f470f7d330e051d58793816577b08676c6c05157b7a147a7d0b1d752514081d2626133d36094f0e12100d0911021c7717080d1574185811161a517336121c10521d773f0e09161c5e0e170c0a0a081f1f120e021b0367261313070f520e12100d0911");
        hexToText("00081410175d01144f12071b090b1901055f5d1c141c1f1d10050d0e4959181656");
        hexToText("0900150f");
    }
    
    /**
     * Declares no methods; onPostExecute expects the concrete listener to be a
     * TranslationListener.
     */
    public interface TaskListener {
        
    }

    public final class TranslateTask extends AsyncTask<Void, Void, String> {

        public String source;
        public String target;
        public String text;
        /**
         * Must be a TranslationListener whose owner is a TranslationActivity, or the casts in
         * onPostExecute throw; a null listener skips delivery.
         */
        public TaskListener listener;

        /**
         * Shadows the outer hexToText inside the task, using 0x7b for the first byte and 30 as the
         * chaining key. The task's literals are encoded for these constants, and buildUrl's for
         * the outer ones.
         */
        public static String hexToText(String inputHexString)
        {
            try
            {
                // 将十六进制字符串转换为字节数组
                int length = inputHexString.length();
                int byteArrayLength = length / 2;
                byte[] byteArray = new byte[byteArrayLength];
                char[] charArray = inputHexString.toCharArray();
                for (int i = 0; i < byteArrayLength; i++)
                {
                    int pos = i * 2;
                    byteArray[i] = (byte) ("0123456789abcdef".indexOf(charArray[pos]) << 4 | "0123456789abcdef".indexOf(charArray[pos + 1]));
                }

                // 首字节单独异或，其余字节与前一字节及密钥异或
                byte secretKey = (byte) 30;
                byteArray[0] = (byte) (byteArray[0] ^ 0x7b);
                for (int i = 1; i < byteArrayLength; i++)
                {
                    byteArray[i] = (byte) (byteArray[i - 1] ^ byteArray[i] ^ secretKey);
                }

                // 返回解密结果
                return new String(byteArray, "UTF-8");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(Void... voids) {
            String text = this.text;
            // Null or empty text returns an empty result without opening a connection.
            if (text == null || text.equals("")) {
                return "";
            }
            String result = "";
            HttpURLConnection conn = null;
            try {
                URL url = new URL(buildUrl(source, target, text));
                conn = (HttpURLConnection) url.openConnection();
                // Connecting and reading may each block up to five seconds before throwing, which
                // lands in the catch and leaves the result empty.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setUseCaches(false);
                conn.setRequestMethod(hexToText("3c1c0f"));
                conn.setRequestProperty(hexToText("2e3808094172381c1504"), hexToText("363c0b0d1b1e13500405000e167b321c1419040502054d057739040f175273321c5d71026d66660f1f71701e707701177f2f1e02172c2c19373c034504181a07031b08167d1d02071f7e12521b1c105b793c18161a58177d3504031c1654041d06000002151518040811096d2c19190d055804181a07031b"));
                conn.connect();
                String response = "";
                // Any status other than 200 leaves the body empty, so the JSONArray parse below
                // throws and the result stays empty.
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    response = null;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        int len;
                        byte[] buffer = new byte[1024];
                        while ((len = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, len);
                        }
                        byteArrayOutputStream.close();
                        inputStream.close();
                        // The body is decoded with the platform default charset, and a read error
                        // is ignored, leaving response null.
                        String str = new String(byteArrayOutputStream.toByteArray());
                        response = str;
                    } catch (Exception ignored) {
                    }
                }
                conn.disconnect();
                // Expects an array whose first element lists segments, each an array starting with
                // a translated string. For example, [[["Hola ","Hello "],["mundo","world"]]] joins
                // to "Hola mundo".
                JSONArray jsonArray = new JSONArray(response).getJSONArray(0);
                String translatedText = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    String translated = jsonArray.getJSONArray(i).getString(0);
                    translatedText += translated;
                }
                result = translatedText;
            } catch (Exception e) {
                e.printStackTrace();
                if (conn != null) conn.disconnect();
            }
            // Logs the result at debug level; it is empty when any step failed.
            Log.d(hexToText("2f0b18"), hexToText("9c461a4d59206842366b661c6d4d38") + result);
            return result;
        }

        @Override
        public final void onPostExecute(String s) {
            // Runs on the main thread and passes the text to TranslationActivity.showTranslation
            // through the listener's owner.
            if (listener != null) {
                TranslationActivity.showTranslation((TranslationActivity) ((androidx.activity.result.TranslationListener) listener).owner, s);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Inserts source, target and the URL-encoded text between fixed URL pieces; source and target
     * go in as given. If encoding throws, the raw text is inserted instead.
     */
    public static String buildUrl(String source, String target, String text) {
        try {
            return hexToText("00081410175d01144f12071b090b1901055f5d1c141c1f1d10050d0e49591816564f12071b090b1901052e2a5a480e131d1f1d4e481b11181f0e5d4e07184a410b45")
                    + source + hexToText("4e460c45") + target + hexToText("4e56045d5d464358") + URLEncoder.encode(text, hexToText("3d15067f01"));
        } catch (Exception e) {
            return hexToText("00081410175d01144f12071b090b1901055f5d1c141c1f1d10050d0e49591816564f12071b090b1901052e2a5a480e131d1f1d4e481b11181f0e5d4e07184a410b45")
                    + source + hexToText("4e460c45") + target + hexToText("4e56045d5d464358") + text;
        }
    }

    /**
     * Outer decoder using 0x68 for the first byte and 20 as the chaining key; buildUrl and the
     * static block use it.
     */
    public static String hexToText(String inputHexString)
    {
        try
        {
            // 将十六进制字符串转换为字节数组
            int length = inputHexString.length();
            int byteArrayLength = length / 2;
            byte[] byteArray = new byte[byteArrayLength];
            char[] charArray = inputHexString.toCharArray();
            for (int i = 0; i < byteArrayLength; i++)
            {
                int pos = i * 2;
                byteArray[i] = (byte) ("0123456789abcdef".indexOf(charArray[pos]) << 4 | "0123456789abcdef".indexOf(charArray[pos + 1]));
            }

            // 首字节单独异或，其余字节与前一字节及密钥异或
            byte secretKey = (byte) 20;
            byteArray[0] = (byte) (byteArray[0] ^ 0x68);
            for (int i = 1; i < byteArrayLength; i++)
            {
                byteArray[i] = (byte) (byteArray[i - 1] ^ byteArray[i] ^ secretKey);
            }

            // 返回解密结果
            return new String(byteArray, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

}
