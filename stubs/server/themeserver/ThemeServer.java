/*
 * Stand-in for the theme catalogue, package and thumbnail servers, which can't be had here: a small
 * server on this machine that tests start. HTTP (the JDK's server) serves /catalog.xml, the
 * catalogue; FTP (Apache FtpServer, any login) serves thumbs/<name>.png, the thumbnails, and
 * "<name>.zip", the skin packages, which it makes at start in a temporary folder: each a whole skin
 * folder, the files of the app's asset skin White Frost with the package's own colour as
 * skin_preview.png. start() points the app at it through the system properties themes.host,
 * themes.http.port and themes.ftp.port.
 */
package themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;

public final class ThemeServer {

	/**
	 * The catalogue: id, market id, name and thumbnail colour. A market id starting with "free."
	 * marks a free skin.
	 */
	private static final Object[][] SKINS = { { "101", "free.blue_ice", "Blue Ice", Color.BLUE },
			{ "102", "com.ls.theme.tron", "Tron", Color.ORANGE } };

	private final HttpServer http;
	private final FtpServer ftp;

	private ThemeServer(HttpServer http, FtpServer ftp) {
		this.http = http;
		this.ftp = ftp;
	}

	public static ThemeServer start() throws Exception {
		File root = Files.createTempDirectory("themes").toFile();
		new File(root, "thumbs").mkdir();
		StringBuilder catalogue = new StringBuilder("<?xml version=\"1.0\"?><themes>");
		for (Object[] skin : SKINS) {
			String name = (String) skin[2];
			byte[] image = png((Color) skin[3]);
			Files.write(new File(root, "thumbs/" + name + ".png").toPath(), image);
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, name + ".zip")))) {
				for (File file : new File("src/main/assets/smartshift_skins/White Frost").listFiles()) {
					zip.putNextEntry(new ZipEntry(file.getName()));
					zip.write(file.getName().equals("skin_preview.png") ? image : Files.readAllBytes(file.toPath()));
				}
			}
			catalogue.append("<obj><id>").append(skin[0]).append("</id><amid>").append(skin[1])
					.append("</amid><name>").append(name).append("</name><thumbnail>thumbs/").append(name)
					.append(".png</thumbnail></obj>");
		}
		final byte[] xml = catalogue.append("</themes>").toString().getBytes("UTF-8");

		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/catalog.xml", new HttpHandler() {

			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, xml.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(xml);
				}
			}
		});
		http.start();

		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		ConnectionConfigFactory connections = new ConnectionConfigFactory();
		connections.setMaxLogins(1000);
		factory.setConnectionConfig(connections.createConnectionConfig());
		factory.setFileSystem(new NativeFileSystemFactory());
		factory.setUserManager(new AnyUser(root.getAbsolutePath()));
		FtpServer ftp = factory.createServer();
		ftp.start();

		System.setProperty("themes.host", "localhost");
		System.setProperty("themes.http.port", Integer.toString(http.getAddress().getPort()));
		System.setProperty("themes.ftp.port", Integer.toString(factory.getListener("default").getPort()));
		return new ThemeServer(http, ftp);
	}

	public void stop() {
		ftp.stop();
		http.stop(0);
	}

	private static byte[] png(Color color) throws IOException {
		BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 12; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * Lets any user in, read-only, with the server's folder as home.
	 */
	private static final class AnyUser implements UserManager {

		private final String home;

		AnyUser(String home) {
			this.home = home;
		}

		public User authenticate(Authentication authentication) throws AuthenticationFailedException {
			if (!(authentication instanceof UsernamePasswordAuthentication)) {
				throw new AuthenticationFailedException();
			}
			return getUserByName(((UsernamePasswordAuthentication) authentication).getUsername());
		}

		public User getUserByName(String name) {
			BaseUser user = new BaseUser();
			user.setName(name);
			user.setHomeDirectory(home);
			user.setAuthorities(Collections.<Authority>singletonList(new ConcurrentLoginPermission(0, 0)));
			return user;
		}

		public String[] getAllUserNames() {
			return new String[0];
		}

		public void delete(String name) {
		}

		public void save(User user) {
		}

		public boolean doesExist(String name) {
			return true;
		}

		public String getAdminName() {
			return "admin";
		}

		public boolean isAdmin(String name) {
			return false;
		}
	}
}
