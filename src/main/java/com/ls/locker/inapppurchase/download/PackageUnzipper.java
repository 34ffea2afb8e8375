/*
 * Downloads a zip archive over FTP and extracts it into a target directory, wiping that directory
 * first. unzip() empties and recreates the directory, connects to the host and port given by
 * ThemesUrl, and logs in. It then switches to passive binary mode and reads the remote file named
 * by packageKey through a ZipInputStream. Each entry name is checked by checkEntryName before
 * anything is written for it. The method returns true only when the FTP server confirms the
 * transfer; any exception is logged and yields false.
 */
package com.ls.locker.inapppurchase.download;

import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PackageUnzipper {
	private String packageKey;
	private String targetDirectory;

	public PackageUnzipper(String packageKey, String targetDirectory) {
		this.packageKey = packageKey;
		this.targetDirectory = targetDirectory;
	}
	
	/**
	 * Удаляет указанный файл или каталог рекурсивно. Не будет ругаться,
	 * если файл не существует
	 */
	private static void deleteRecursively(File file){
		// delete() fails on a non-empty directory, so the children are removed first and the
		// delete is retried; for a missing file both deletes just return false.
		if (!file.delete()) {
			if (file.isDirectory()) {
				for (File f : file.listFiles())
					deleteRecursively(f);
			}
			
			file.delete();
		}
	}

	/**
	 * Проверяет, что элемент архива распаковывается внутрь целевого каталога
	 */
	private static void checkEntryName(File baseDir, String name) throws IOException {
		// Canonical paths resolve ".." segments and symlinks before comparing; e.g. base /d/t with
		// entry "../x" gives /d/x, which lacks the prefix /d/t/ and throws.
		String base = baseDir.getCanonicalPath();
		String path = new File(baseDir, name).getCanonicalPath();
		// The trailing separator stops a sibling such as /d/t2 from passing as inside /d/t.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix))
			throw new IOException("Zip entry outside target directory: " + name);
	}

	/**
	 * Загружает и распаковывает пакет.
	 * загружает пакет в папку, указанную в targetDirectory
	 * @return успешно ли завершена передача пакета
	 */
	public final boolean unzip() {
		
		/**
		 * Скачиваем файл по пакету и разархивируем его
		 */
		InputStream inStream = null;
		ZipInputStream zin = null;
		boolean success = false;
		FTPClient client = null;
		
		try {
			/**
			 * чистим содержимое целевого каталога
			 */
			File targetDir = new File(this.targetDirectory);
			// The whole directory is removed, not just its contents, so mkdirs must recreate it
			// before extraction.
			if (targetDir.exists()) deleteRecursively(targetDir);
			targetDir.mkdirs();

			/**
			 * Получаем файл по сети
			 */
			client = new FTPClient();
			client.connect(ThemesUrl.host(), ThemesUrl.ftpPort());
			if (client.login("themes@skins.example", "PASSWORD_PLACEHOLDER")) {
				client.enterLocalPassiveMode();
				client.setFileType(FTP.BINARY_FILE_TYPE);

				// The data connection opened here has to be closed and then finished with
				// completePendingCommand, which happens after the loop.
				inStream = client.retrieveFileStream(this.packageKey);
				zin = new ZipInputStream(inStream);
				ZipEntry ze = null;

				/**
				 * распаковываем файл по сети
				 */
				while ((ze = zin.getNextEntry()) != null) {
					String fn = null;
					// The check runs before any write, so an escaping entry aborts the loop
					// through the catch and returns false; entries already extracted stay on disk.
					checkEntryName(targetDir, ze.getName());
					
					/**
					 * Делаем все каталоги...
					 */
					if (ze.isDirectory()) {
						fn = ze.getName();
					
						File subDir = new File(this.targetDirectory + fn);
						if (!subDir.isDirectory())
							subDir.mkdirs();
						
					} else {
						/**
						 * Записываем файлы
						 */
						FileOutputStream fout = null;
						int b;
						try {
							File outFile = new File(this.targetDirectory + "/" + ze.getName());
							// Parent directories are created because an archive may list a file
							// without a separate entry for its directory.
							outFile.getParentFile().mkdirs();
							fout = new FileOutputStream(outFile, false);
							// read() returns -1 at the end of the current entry, not of the
							// archive, so this copies one entry byte by byte.
							while ((b = zin.read()) != -1) {
								fout.write(b);
							}
							zin.closeEntry();
						} finally {
							if (fout != null)
								fout.close();
						}
					}
				}
				// The stream is closed before completePendingCommand and nulled so the finally
				// block does not close it again.
				zin.close();
				zin = null;
				// This is the only place success becomes true; a failed login skips the block and
				// leaves it false.
				success = client.completePendingCommand();
			}

		} catch (Exception e) {
			Log.e("Decompress", "unzip", e);
		} finally {
			try {
				if (zin != null)
					zin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This runs on every path, including a failed login or an exception during extraction.
			try {
				if (client != null && client.isConnected())
					client.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return success;
	}
	
}
