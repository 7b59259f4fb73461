/*
 * Stores bitmaps as encrypted files. A write encodes the bitmap through the codec, encrypts the
 * bytes with AES/CBC under a key derived once in the constructor, and prefixes a fresh random IV.
 * A read splits off that IV, decrypts the rest and hands the bytes to the codec. Each public read
 * and write has a blocking form and an Observable form, and both forms run the same private
 * method. Crypto and file errors caught in decryptFile and writeEncrypted are logged and become
 * null or false.
 */
package app.cache;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.photo.ImageProcessor;
import app.imaging.BitmapCodec;
import schedulers.SchedulerProvider;
import io.reactivex.Observable;

/**
 * Encrypts each cached file with AES/CBC using the key built in initKeys() and a random IV of its own,
 * stored as the file's first 16 bytes.
 */
public class EncryptedCacheStore implements CacheStore {

	/**
	 * The AES key used by every read and write of this instance; it stays null if initKeys throws
	 * before assigning it.
	 */
	private SecretKeySpec key;
	private IvParameterSpec iv;

	private BitmapCodec codec;

	public EncryptedCacheStore() {
		codec = new ImageProcessor();

		try {
			// Key derivation failures are only logged, which leaves key null so that isReady
			// reports false.
			initKeys();
		} catch (NoSuchAlgorithmException e){
			Log.e("CrytpoUtilities", "NoSuchAlgorithmException creating crypto" + e);
		} catch (InvalidKeySpecException e) {
			Log.e("CrytpoUtilities", "InvalidKeyException creating crypto" + e);
		}
	}

	/**
	 * Returns true when the file already exists or was just created; an IOException while creating
	 * it yields false.
	 */
	private boolean ensureFile(File f) {
		boolean exists = false;
		if (!f.exists()) {
			try {
				exists = f.createNewFile();
			} catch (IOException e) {
				Log.v("CrytpoUtilities", "IOException, error creating file " + e);
			}
		} else {
			exists = f.exists();
		}

		return exists;
	}

	private void initKeys() throws NoSuchAlgorithmException, InvalidKeySpecException {
		SecureRandom random = new SecureRandom();
		// The salt is drawn fresh on every construction, so each instance derives a key of its own
		// and decrypts files with that same key.
		byte salt[] = new byte[256];
		random.nextBytes(salt);

		char[] password = "passcode".toCharArray();

		// PBKDF2-HMAC-SHA1 with 1324 iterations and an output length of 8 * 32 = 256 bits gives an
		// AES-256 key.
		final PBEKeySpec spec = new PBEKeySpec(password, salt, 1324, 8 * 32);
		final SecretKeyFactory keyFactory1 = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
		final byte[] keyBytes = keyFactory1.generateSecret(spec).getEncoded();

		key = new SecretKeySpec(keyBytes, "AES");

		SecureRandom srandom = new SecureRandom();
		byte[] iv = new byte[128 / 8];  // 128 bits is the block size for AES
		srandom.nextBytes(iv);

		this.iv = new IvParameterSpec(iv);
	}

	/**
	 * Reads the whole file, takes bytes 0-15 as the IV and decrypts the remainder; a 48-byte file
	 * is a 16-byte IV plus 32 bytes of ciphertext. Any exception, including a missing file or one
	 * shorter than 16 bytes, is logged and yields null.
	 */
	private byte[] decryptFile(String filename) {
		byte[] outBuffer = null;
		File f = new File(filename);

		try (FileInputStream fis = new FileInputStream(f);
		     BufferedInputStream in = new BufferedInputStream(fis)) {
			int fileBufferlen = (int) f.length();
			byte[] fileBufferTemp = new byte[fileBufferlen];

			in.read(fileBufferTemp, 0, fileBufferlen);

			Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");

			c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(fileBufferTemp, 0, 16));
			outBuffer = c.doFinal(fileBufferTemp, 16, fileBufferlen - 16);
		} catch (Exception e) {
			Log.e("CrytpoUtilities", "decryption exception", e);
		}

		return outBuffer;
	}

	/**
	 * Decrypts the same way as decryptBitmapRaw, but decodes with decodeResized instead of decode.
	 */
	private Bitmap decryptBitmap(String filename) {
		byte[] bytes = decryptFile(filename);
		return codec.decodeResized(bytes);
	}

	private Bitmap decryptBitmapRaw(String filename) {
		byte[] bytes = decryptFile(filename);
		return codec.decode(bytes);
	}

	// Turns a clockwise rotation angle into its negative counterpart
	private int normalizeRotation(int rotation) {
		// Only 90, 180 and 270 are mapped; any other value, such as 0 or -90, passes through
		// unchanged.
		if (rotation == 270) {
			rotation = -270;
		} else if (rotation == 90) {
			rotation = -90;
		} else if (rotation == 180) {
			rotation = -180;
		}

		return rotation;
	}

	/**
	 * The file is created and the bitmap is encoded before the write. If creation fails, the &&
	 * short-circuits and nothing is encrypted, although the encoding has already run.
	 */
	private boolean encryptBitmap(final Bitmap bitmap, final String filename, final int rotation) {
		final File f = new File(filename);
		boolean canWrite = ensureFile(f);
		final ByteArrayOutputStream baos = codec.encode(bitmap, rotation);
		return canWrite && writeEncrypted(false, f, baos);
	}

	/**
	 * Returns the passed-in flag when one of the listed exceptions is caught, and true once both
	 * the IV and the ciphertext are written. Opening the stream truncates an existing file.
	 */
	private boolean writeEncrypted(boolean success, File f, ByteArrayOutputStream baos) {
		try (FileOutputStream fos = new FileOutputStream(f)) {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
			byte[] fileIv = new byte[16];
			// A new random IV on each write makes repeated writes of the same image produce
			// different files.
			new SecureRandom().nextBytes(fileIv);
			c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(fileIv));
			// The IV is written first and in the clear because decryptFile reads it back from
			// bytes 0-15. PKCS7 padding rounds the plaintext up to the next multiple of 16, so 100
			// encoded bytes become 112 bytes of ciphertext and a 128-byte file.
			fos.write(fileIv);
			fos.write(c.doFinal(baos.toByteArray()));
			success = true;
		} catch (NoSuchAlgorithmException e) {
			Log.e("CrytpoUtilities", "NoSuchAlgorithmException" + e);
		} catch (NoSuchPaddingException e) {
			Log.e("CrytpoUtilities", "NoSuchPaddingException " + e);
		} catch (InvalidAlgorithmParameterException e) {
			Log.e("CrytpoUtilities", "InvalidAlgorithmParameterException " + e);
		} catch (InvalidKeyException e) {
			Log.e("CrytpoUtilities", "InvalidKeyException " + e);
		} catch (BadPaddingException e) {
			Log.e("CrytpoUtilities", "BadPaddingException " + e);
		} catch (IllegalBlockSizeException e) {
			Log.e("CrytpoUtilities", "IllegalBlockSizeException " + e);
		} catch (FileNotFoundException e) {
			Log.e("CrytpoUtilities", "FileNotFoundException " + e);
		} catch (IOException e) {
			Log.e("CrytpoUtilities", "IOException " + e);
		}
		return success;
	}

	@Override
	public Observable readBitmapAsyncRaw(String filename) {
		// The callable runs on the background scheduler when the Observable is subscribed.
		return Observable.fromCallable(() -> decryptBitmapRaw(filename))
			.subscribeOn(SchedulerProvider.background())
			.observeOn(SchedulerProvider.main());
	}

	@Override
	public boolean isReady() {
		// True only when key derivation completed in the constructor.
		return key != null && iv != null;
	}

	@Override
	public Observable readBitmapAsync(String filename) {
		// RxJava 2's fromCallable turns a null result into an error, so a null bitmap arrives as
		// onError rather than as an item.
		return Observable.fromCallable(() -> decryptBitmap(filename))
			.subscribeOn(SchedulerProvider.background())
			.observeOn(SchedulerProvider.main());
	}

	@Override
	public byte[] readBytes(String filename) {
		return decryptFile(filename);
	}

	@Override
	public Bitmap readBitmap(String filename) {
		return decryptBitmap(filename);
	}

	@Override
	public Observable writeBitmapAsync(String filename, Bitmap bitmap, int rotation) {
		// normalizeRotation runs inside the callable on the background scheduler, and the
		// Observable emits encryptBitmap's Boolean result.
		return Observable.fromCallable(() -> encryptBitmap(bitmap, filename, normalizeRotation(rotation)))
			.subscribeOn(SchedulerProvider.background())
			.observeOn(SchedulerProvider.main());
	}

	@Override
	public boolean writeBitmap(String filename, Bitmap bitmap, int rotation) {
		// Runs encoding, encryption and file I/O on the calling thread.
		return encryptBitmap(bitmap, filename, normalizeRotation(rotation));
	}
}
