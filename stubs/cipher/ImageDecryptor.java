// Stand-in for the month pages' decryptor. This build holds no decoder and no key, so init refuses
// and FullImage shows an empty page.
package cipher;

import android.graphics.Bitmap;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class ImageDecryptor {
    private static final ImageDecryptor INSTANCE = new ImageDecryptor();

    public static ImageDecryptor getInstance() {
        return INSTANCE;
    }

    public void init(String secretKey, String iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, InvalidKeySpecException {
        throw new InvalidKeyException("stand-in: no decoder and no key in this build");
    }

    public Bitmap decrypt(InputStream inputStream)
            throws IOException, BadPaddingException, IllegalBlockSizeException {
        throw new BadPaddingException("stand-in: no decoder and no key in this build");
    }
}
