// Stand-in for the two web services outside this program (public address and location, message drop); not the real servers.
// Start: java stubs/webservices/WebServicesStub.java [fsm.properties] [outbox file]
// It listens on loopback at the port of myPublicIpPHPutility_URL in fsm.properties.
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class WebServicesStub {

	static Path stubFolder = Path.of("stubs", "webservices");

	public static void main(String[] args) throws IOException {
		Properties fsmProp = new Properties();
		try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "src/main/resources/fileSystemManager/Properties/fsm.properties")) {
			fsmProp.load(in);
		}
		String outbox = args.length > 1 ? args[1] : stubFolder.resolve("outbox.txt").toString();
		URL ipUrl = new URL(fsmProp.getProperty("myPublicIpPHPutility_URL"));
		URL msgUrl = new URL(fsmProp.getProperty("webMsgSend_URL"));

		ServerSocket server = new ServerSocket(ipUrl.getPort(), 50, InetAddress.getLoopbackAddress());
		System.out.println("WebServicesStub listening on " + server.getLocalSocketAddress());
		while (true) {
			try (Socket client = server.accept()) {
				String[] request = readRequest(client.getInputStream());
				String reply;
				if (request[0].equals(ipUrl.getPath())) {
					reply = addressReply(client.getInetAddress().getHostAddress());
				} else if (request[0].equals(msgUrl.getPath())) {
					reply = messageReply(request[1], outbox);
				} else {
					reply = null;
				}
				writeReply(client.getOutputStream(), reply);
			} catch (IOException | RuntimeException e) {
				// a connection closed without a whole request, or the like: on to the next one
				System.out.println("WebServicesStub: " + e);
			}
		}
	}

	// Returns the request's path and its body.
	static String[] readRequest(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0) {
			head.write(c);
			if (head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
				break;
			}
		}
		String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
		int length = 0;
		for (String line : lines) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
		return new String[] { lines[0].split(" ")[1], body };
	}

	static String addressReply(String address) throws IOException {
		StringBuilder reply = new StringBuilder("REMOTE_ADDR= ").append(address).append("\n");
		for (String line : Files.readAllLines(stubFolder.resolve("geo.txt"))) {
			String[] fields = line.split(";");
			if (fields.length == 4 && fields[0].equals(address)) {
				reply.append("Country Code= ").append(fields[1]).append("\n");
				reply.append("Country= ").append(fields[2]).append("\n");
				reply.append("City Code= ").append(fields[3]).append("\n");
			}
		}
		return reply.toString();
	}

	static String messageReply(String body, String outbox) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String address = fields.getOrDefault("emailAddress", "");
		String text = fields.getOrDefault("msgText", "");
		boolean sent = address.contains("@") && !text.isBlank();
		if (sent) {
			try (FileWriter out = new FileWriter(outbox, StandardCharsets.UTF_8, true)) {
				out.write("To the author, from: " + address + "\n" + fields.getOrDefault("msgHeaderText", "") + text + "\n----\n");
			}
		}
		return "Mail Sent Status = " + (sent ? "True" : "False") + "\n";
	}

	// The body follows the status and headers a moment later, as it may over a network.
	static void writeReply(OutputStream out, String reply) throws IOException {
		byte[] body = (reply == null ? "Not found\n" : reply).getBytes(StandardCharsets.UTF_8);
		String head = (reply == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		out.write(body);
		out.flush();
	}
}
