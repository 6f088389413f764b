package upload;

import java.io.File;
import java.util.ArrayList;

import http.HttpRequest;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A request that posts its files, and its parameters, as a multipart form. */
public class FileUploader extends HttpRequest {
    public ArrayList<UploadItem> items = new ArrayList<>();

    public FileUploader() {
        method = "POST";
    }

    /** One file of the form: the field it goes under, the name it is sent with, and its content. */
    public static class UploadItem {
        public String key;
        public String fileName;
        public File file;
    }

    @Override
    public RequestBody create() {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (java.util.Map.Entry<String, String> p : params.entrySet()) {
            form.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
        }
        for (UploadItem item : items) {
            form.addFormDataPart(item.key, item.fileName,
                    RequestBody.create(item.file, MediaType.parse("application/octet-stream")));
        }
        return form.build();
    }
}
