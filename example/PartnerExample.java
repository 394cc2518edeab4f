import com.rallanor.widget.connect.application.service.RClientCommunication;
import com.rallanor.widget.connect.domain.model.RAliadosSecurity;
import com.rallanor.widget.connect.infrastructure.configuration.RConnectionConfiguration;
import com.rallanor.widget.connect.infrastructure.configuration.RestTemplateAliadosComuniticationConfig;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ServerException;

import java.util.Map;

/**
 * Posts a small JSON object to the URL given, with the client that the settings build for the
 * sslType given (0 to 3), and prints the mapped response. Usage: PartnerExample SSLTYPE URL
 */
public class PartnerExample {

	public static void main(String[] args) {
		RAliadosSecurity security = new RAliadosSecurity("changeit", "changeit", "stubs/client-truststore.p12",
				"stubs/client-keystore.p12", "partner-client");
		RClientCommunication client = new RestTemplateAliadosComuniticationConfig(
				new RConnectionConfiguration(5000, 5000, security, Integer.parseInt(args[0]), null))
				.getClientCommunication();
		try {
			System.out.println(client.request(args[1], Map.of("partnerId", 7, "name", "Ana"), null, Map.class));
		} catch (ResponseErrorException e) {
			System.out.println("status " + e.getHttpStatus() + ", body " + e.getBody());
		} catch (ServerException e) {
			System.out.println("code " + e.getCode() + ": " + e.getMessage());
		}
	}

}
