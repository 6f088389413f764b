package audio;

import android.media.MediaRecorder;

import java.io.File;

/** Records the microphone into outputFile, so that the recording's loudness can be read. */
public class AudioRecorder {
    public File outputFile;
    public MediaRecorder mediaRecorder;
    public boolean active;

    /** Starts recording into outputFile; false when there is no file or the recorder fails. */
    public boolean start() {
        if (outputFile == null) {
            return false;
        }
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            active = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            return false;
        }
    }

    public void stop() {
        if (mediaRecorder != null) {
            if (active) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        active = false;
    }
}
