// Stand-in for CaptchaImageView: an ImageView that makes a random 6-character code and shows it
// drawn on a bitmap. Type 1 = digits, 2 = capital letters, 3 (default) = both.
package test.jinesh.captchaimageviewlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.security.SecureRandom;

public class CaptchaImageView extends ImageView {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int LENGTH = 6;

    private final SecureRandom random = new SecureRandom();
    private int captchaType = 3;
    private String captchaCode;

    public CaptchaImageView(Context context) {
        super(context);
        regenerate();
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        regenerate();
    }

    public void setCaptchaType(int type) {
        captchaType = type;
        regenerate();
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void regenerate() {
        String alphabet = captchaType == 1 ? DIGITS : captchaType == 2 ? LETTERS : DIGITS + LETTERS;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        captchaCode = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawText(String.valueOf(captchaCode.charAt(i)), 20 + i * 45, 60 + random.nextInt(20), paint);
        }
        setImageBitmap(bitmap);
    }
}
