/*
 * Stand-in for the vendor's ffmpeg wrapper (not served by any registry). It carries out the one
 * command the app gives it, a WAV file to raw G.711 A-law:
 *   ffmpeg -i <in.wav> -acodec pcm_alaw -f alaw -ac <channels> -ar <rate> ... <out>
 * reading 8- or 16-bit PCM WAV, mixing it to mono and resampling it to the asked rate (-ar).
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TsCustomMakeMP4 {
    public interface OnCmdExecListener {
        void onFailed();

        void onProgress(float percent);

        void onDone();
    }

    private static volatile OnCmdExecListener listener;

    public static void setOnCmdExecListener(OnCmdExecListener l) {
        listener = l;
    }

    /** Runs the command on a worker thread; the listener hears onProgress, then onDone or onFailed. */
    public static void ffmpegExecute(String[] commands) {
        final OnCmdExecListener l = listener;
        new Thread(() -> {
            boolean ok;
            try {
                ok = run(commands, l);
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            if (l != null) {
                if (ok) l.onDone();
                else l.onFailed();
            }
        }, "ffmpeg").start();
    }

    private static boolean run(String[] args, OnCmdExecListener l) throws IOException {
        String input = null;
        // Without -ar the output is 8000 Hz here, whereas ffmpeg keeps the input's sample rate.
        int rate = 8000;
        boolean alaw = false;
        // Only -i, -ar and the A-law codec or format options are read. -ac is ignored and the
        // output is always mono, whereas ffmpeg writes the channel count it is asked for.
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) input = args[i + 1];
            else if ("-ar".equals(args[i])) rate = Integer.parseInt(args[i + 1]);
            else if (("-acodec".equals(args[i]) && "pcm_alaw".equals(args[i + 1])) || ("-f".equals(args[i]) && "alaw".equals(args[i + 1]))) alaw = true;
        }
        if (input == null || args.length < 2 || !alaw || rate <= 0) return false;
        File in = new File(input);
        if (!in.isFile()) return false;
        int[] wavRate = new int[1];
        short[] mono = readWavMono(in, wavRate);
        if (mono == null) return false;
        short[] samples = resample(mono, wavRate[0], rate);
        try (OutputStream out = new FileOutputStream(args[args.length - 1])) {
            byte[] buf = new byte[samples.length];
            for (int i = 0; i < samples.length; i++) {
                buf[i] = linearToAlaw(samples[i]);
            }
            out.write(buf);
        }
        if (l != null) l.onProgress(100f);
        return true;
    }

    /** 16-bit mono samples of a PCM WAV (channels averaged), its rate in rateOut; null when the file is not such a WAV. */
    private static short[] readWavMono(File f, int[] rateOut) throws IOException {
        byte[] b;
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            b = bos.toByteArray();
        }
        if (b.length < 12 || !"RIFF".equals(new String(b, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(b, 8, 4, "US-ASCII"))) {
            return null;
        }
        int channels = 0;
        int bits = 0;
        int pos = 12;
        while (pos + 8 <= b.length) {
            String id = new String(b, pos, 4, "US-ASCII");
            int size = le32(b, pos + 4);
            int body = pos + 8;
            if (size < 0 || body + size > b.length) size = b.length - body;
            if ("fmt ".equals(id) && size >= 16) {
                if (le16(b, body) != 1) return null; // PCM only
                channels = le16(b, body + 2);
                rateOut[0] = le32(b, body + 4);
                bits = le16(b, body + 14);
            } else if ("data".equals(id)) {
                if (channels <= 0 || rateOut[0] <= 0 || (bits != 8 && bits != 16)) return null;
                int frameBytes = channels * bits / 8;
                int frames = size / frameBytes;
                short[] out = new short[frames];
                for (int i = 0; i < frames; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        int at = body + i * frameBytes + c * bits / 8;
                        sum += bits == 16 ? (short) le16(b, at) : ((b[at] & 0xFF) - 128) << 8;
                    }
                    out[i] = (short) (sum / channels);
                }
                return out;
            }
            pos = body + size + (size & 1);
        }
        return null;
    }

    private static short[] resample(short[] in, int from, int to) {
        if (from == to || in.length == 0) return in;
        int n = (int) ((long) in.length * to / from);
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            double src = (double) i * from / to;
            int i0 = (int) src;
            int i1 = Math.min(i0 + 1, in.length - 1);
            double t = src - i0;
            out[i] = (short) Math.round(in[i0] * (1 - t) + in[i1] * t);
        }
        return out;
    }

    /** ITU-T G.711 A-law encoding of a 16-bit sample. */
    static byte linearToAlaw(short sample) {
        int pcm = sample >> 3; // 13-bit
        int mask;
        if (pcm >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int seg = 0;
        for (int end = 0x1F; seg < 8 && pcm > end; seg++) end = (end << 1) | 1;
        if (seg >= 8) return (byte) (0x7F ^ mask);
        int aval = seg << 4;
        aval |= seg < 2 ? (pcm >> 1) & 0x0F : (pcm >> seg) & 0x0F;
        return (byte) (aval ^ mask);
    }

    private static int le16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int at) {
        return le16(b, at) | le16(b, at + 2) << 16;
    }
}
