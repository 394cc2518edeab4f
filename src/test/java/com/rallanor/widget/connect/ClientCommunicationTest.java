/*
 * Starts three WireMock servers on loopback from the mappings under stubs: one serving both HTTP
 * and HTTPS, one demanding a client certificate, and one presenting the client's certificate.
 * Tests then build clients through the builder, the settings classes and the factories, and check
 * echo round trips, TLS trust, error-status exceptions, logging, default headers and failure
 * codes. The servers are static and shared by every test, while each test builds its own clients.
 * The echo path is expected to return the posted body under "received".
 */
package com.rallanor.widget.connect;

import static com.github.tomakehurst.wiremock.core.WireMockConfiguration.options;
import static com.rallanor.widget.connect.domain.enumerable.ErrorCodeMessageEnum.INTERNALSERVER_ERROR;
import static com.rallanor.widget.connect.domain.enumerable.ErrorCodeMessageEnum.SSL_ERROR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tomakehurst.wiremock.WireMockServer;
import com.github.tomakehurst.wiremock.core.WireMockConfiguration;
import com.rallanor.widget.connect.application.configuration.RTimeOutConfiguration;
import com.rallanor.widget.connect.application.interceptors.RRestTemplateLoggerInterceptor;
import com.rallanor.widget.connect.application.service.RClientCommunication;
import com.rallanor.widget.connect.application.service.impl.RClientCommunicationBuilder;
import com.rallanor.widget.connect.domain.enumerable.SslTypeEnum;
import com.rallanor.widget.connect.domain.model.RAliadosSecurity;
import com.rallanor.widget.connect.infrastructure.configuration.RConnectionConfiguration;
import com.rallanor.widget.connect.infrastructure.configuration.RestTemplateAliadosComuniticationConfig;
import com.rallanor.widget.connect.infrastructure.exceptions.ClientCommunicationException;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseClientErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseServerErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseUndefinedErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ServerException;
import com.rallanor.widget.connect.infrastructure.factories.RRestTemplateClientBuilderFactory;
import com.rallanor.widget.connect.infrastructure.factories.RRestTemplateClientReponseHandlerFactory;
import com.rallanor.widget.connect.infrastructure.factories.RTimeOutConfigurationFactory;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.hc.client5.http.ssl.NoopHostnameVerifier;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.ssl.SSLContexts;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

/**
 * Runs the clients against the partner API stand-in's mappings and key stores in stubs/.
 */
class ClientCommunicationTest {

	private static final String PASS = "changeit";
	private static final String CLIENT_KEY = "stubs/client-keystore.p12";
	private static final String CLIENT_TRUST = "stubs/client-truststore.p12";
	private static final String SERVER_TRUST = "stubs/server-truststore.p12";
	private static final String ECHO = "/partner/echo";
	/**
	 * Payload of every echo test; assertEcho expects it back unchanged under "received", and the
	 * logging test looks for its JSON form.
	 */
	private static final Map<String, String> BODY = Map.of("partnerId", "P-7");

	private static WireMockServer server;
	private static WireMockServer mutualTlsServer;
	private static WireMockServer otherHostServer;

	@BeforeAll
	static void startStandIn() {
		// Dynamic ports avoid clashes between runs, so URLs are built from port() and httpsPort()
		// only after start.
		server = new WireMockServer(standIn().dynamicPort().dynamicHttpsPort());
		// Requires client authentication against SERVER_TRUST, so only a client presenting
		// CLIENT_KEY's certificate completes the handshake, as
		// mutualTlsPresentsTheClientCertificate expects.
		mutualTlsServer = new WireMockServer(standIn().httpDisabled(true).dynamicHttpsPort().needClientAuth(true)
				.trustStorePath(SERVER_TRUST).trustStorePassword(PASS).trustStoreType("PKCS12"));
		// Presents the client's certificate (CN=partner-client), which SERVER_TRUST trusts, for localhost.
		otherHostServer = new WireMockServer(standIn().httpDisabled(true).dynamicHttpsPort().keystorePath(CLIENT_KEY));
		// All three servers must be running before any test reads their ports.
		server.start();
		mutualTlsServer.start();
		otherHostServer.start();
	}

	@AfterAll
	static void stopStandIn() {
		server.stop();
		mutualTlsServer.stop();
		otherHostServer.stop();
	}

	/**
	 * Shared base settings: loopback bind, mappings from stubs, and a PKCS12 server key store
	 * whose store and key use one password. A later keystorePath call, as for otherHostServer,
	 * replaces the path.
	 */
	private static WireMockConfiguration standIn() {
		return options().bindAddress("127.0.0.1").usingFilesUnderDirectory("stubs").keystoreType("PKCS12")
				.keystorePath("stubs/server-keystore.p12").keystorePassword(PASS).keyManagerPassword(PASS);
	}

	private static String http(String path) {
		return "http://localhost:" + server.port() + path;
	}

	private static String https(String path) {
		return "https://localhost:" + server.httpsPort() + path;
	}

	/**
	 * Null headers leave the client to pick its defaults, and Map.class makes the JSON response
	 * come back as a Map.
	 */
	private static Map<?, ?> post(RClientCommunication client, String url) {
		return client.request(url, BODY, null, Map.class);
	}

	private static void assertEcho(RClientCommunication client, String url) {
		assertEquals(BODY, post(client, url).get("received"));
	}

	/**
	 * Clients built with SERVER_TRUST, which trusts the certificate this server presents, are
	 * still expected to throw ServerException here.
	 */
	private static String otherHost() {
		return "https://localhost:" + otherHostServer.httpsPort() + ECHO;
	}

	/**
	 * TLS with a trust store only and no key store.
	 */
	private static RClientCommunication tls(String trustStorePath) {
		return new RClientCommunicationBuilder().setSslType(SslTypeEnum.TLS.getValue())
				.setTrustStorePath(trustStorePath).setTrustStorePass(PASS).build();
	}

	/**
	 * The key store password is a parameter so storeSetUpFailures can pass a wrong one and expect
	 * the SSL_ERROR code.
	 */
	private static RClientCommunication mutualTls(String keyStorePass) {
		return new RClientCommunicationBuilder().setSslType(SslTypeEnum.MUTUALTLS.getValue())
				.setKeyStorePath(CLIENT_KEY).setKeyStorePass(keyStorePass).setKeystoreAlias("partner-client")
				.setTrustStorePath(CLIENT_TRUST).setTrustStorePass(PASS).build();
	}

	/**
	 * Trusts CLIENT_TRUST with host name checks switched off, and is handed to setCsfReceive and
	 * to the four-argument settings constructor.
	 */
	private static SSLConnectionSocketFactory socketFactory() throws Exception {
		return new SSLConnectionSocketFactory(SSLContexts.custom()
				.loadTrustMaterial(new File(CLIENT_TRUST), PASS.toCharArray()).build(), NoopHostnameVerifier.INSTANCE);
	}

	@Test
	void plainClientPostsJsonAndMapsTheResponse() {
		// Plain HTTP with both timeouts at 2000 ms and no SSL type set.
		assertEcho(new RClientCommunicationBuilder().setConnectTimeout(2000).setReadTimeTimeOut(2000).build(), http(ECHO));
	}

	@Test
	void disabledSslAcceptsAnyServerCertificate() {
		// DISABLED reaches the HTTPS port with no trust store. For the unknown sslType 5 the
		// lambda covers both build and post, so either step may throw the expected
		// ServerException.
		assertEcho(new RClientCommunicationBuilder().setSslType(SslTypeEnum.DISABLED.getValue()).build(), https(ECHO));
		assertThrows(ServerException.class, () -> post(new RClientCommunicationBuilder().setSslType(5).build(), https(ECHO)));
	}

	@Test
	void tlsTrustsOnlyTheServersInItsTrustStore() {
		// CLIENT_TRUST accepts the server key store's certificate, while SERVER_TRUST does not.
		assertEcho(tls(CLIENT_TRUST), https(ECHO));
		assertThrows(ServerException.class, () -> post(tls(SERVER_TRUST), https(ECHO)));
		assertThrows(ServerException.class, () -> post(tls(SERVER_TRUST), otherHost()));
	}

	@Test
	void mutualTlsPresentsTheClientCertificate() {
		assertEcho(mutualTls(PASS), "https://localhost:" + mutualTlsServer.httpsPort() + ECHO);
		// Same stores as mutualTls except no key store alias and SERVER_TRUST as the trust store,
		// aimed at otherHostServer; expected to fail.
		assertThrows(ServerException.class, () -> post(new RClientCommunicationBuilder().setSslType(SslTypeEnum.MUTUALTLS.getValue())
				.setKeyStorePath(CLIENT_KEY).setKeyStorePass(PASS).setTrustStorePath(SERVER_TRUST).setTrustStorePass(PASS).build(),
				otherHost()));
	}

	@Test
	void callersSocketFactoryCarriesTheRequest() throws Exception {
		// buildCsf uses the caller's socket factory in place of the sslType settings.
		assertEcho(new RClientCommunicationBuilder().setCsfReceive(socketFactory()).buildCsf(), https(ECHO));
	}

	@Test
	void settingsBuildBothClients() throws Exception {
		// The example class passes these arguments in the same order: two passwords, the trust
		// store path, the key store path, then the alias.
		RAliadosSecurity security = new RAliadosSecurity(PASS, PASS, CLIENT_TRUST, CLIENT_KEY, "partner-client");
		// The five-argument settings select a client by sslType, here MUTUALTLS against the server
		// that requires a client certificate.
		assertEcho(new RestTemplateAliadosComuniticationConfig(new RConnectionConfiguration(2000, 2000, security,
				SslTypeEnum.MUTUALTLS.getValue(), null)).getClientCommunication(),
				"https://localhost:" + mutualTlsServer.httpsPort() + ECHO);
		// The four-argument settings carry no security object and take the socket factory, used
		// through getClientCommunicationCsf.
		assertEcho(new RestTemplateAliadosComuniticationConfig(new RConnectionConfiguration(2000, 2000, null,
				socketFactory())).getClientCommunicationCsf(), https(ECHO));
	}

	/**
	 * Each error path is expected to reach the caller as the given subtype, carrying the HTTP
	 * status and the raw response body.
	 */
	private static void assertErrorStatus(Class<? extends ResponseErrorException> type, String path, int status,
			String body) {
		ResponseErrorException error = assertThrows(type, () -> post(new RClientCommunicationBuilder().build(), http(path)));
		assertEquals(status, error.getHttpStatus());
		assertEquals(body, error.getBody());
	}

	@Test
	void errorStatusesThrowWithStatusAndBody() {
		// 400 maps to the client-error type, 503 to the server-error type, and 302, which is
		// neither 4xx nor 5xx, to the undefined-error type.
		assertErrorStatus(ResponseClientErrorException.class, "/partner/client-error", 400, "{\"error\": \"invalid request\"}");
		assertErrorStatus(ResponseServerErrorException.class, "/partner/server-error", 503,
				"{\"error\": \"partner unavailable\"}");
		assertErrorStatus(ResponseUndefinedErrorException.class, "/partner/moved", 302,
				"{\"error\": \"moved without a location\"}");
	}

	@Test
	void requestLogsTheExchange() {
		// try-with-resources removes the handler afterwards so later tests' records aren't
		// captured.
		try (CapturedLog log = new CapturedLog(RRestTemplateLoggerInterceptor.class)) {
			HttpHeaders headers = new HttpHeaders();
			// The bearer token and BODY's partner id feed the last assertion. Since the request
			// body line is expected in the text yet no INFO-or-higher record may contain the
			// partner id, that line must be logged below INFO.
			headers.setBearerAuth("s3cret");
			new RClientCommunicationBuilder().setSslType(SslTypeEnum.DISABLED.getValue()).build().request(https(ECHO), BODY,
					headers, Map.class);
			String text = log.text();
			// Expected fragments include a WireMock response header, so response headers are
			// logged too.
			for (String expected : List.of("URI         : {} " + https(ECHO), "Method      : {} POST",
					"Content-Type:\"application/json\"", "Request body: {} {\"partnerId\":\"P-7\"}",
					"Matched-Stub-Name", "StatusCode  : {} 200", "Total Execution Time: ")) {
				assertTrue(text.contains(expected), expected);
			}
			// Levels are compared by intValue, so FINE records are excluded and only INFO or
			// higher must be free of the token and the partner id.
			assertTrue(log.records.stream().filter(each -> each.getLevel().intValue() >= Level.INFO.intValue())
					.noneMatch(each -> each.getMessage().contains("s3cret") || each.getMessage().contains("P-7")));
		}
	}

	@Test
	void factoriesReturnTheConfiguredRestTemplate() {
		// One instance is shared so each template's interceptor list can be checked for equality
		// with exactly it.
		RRestTemplateLoggerInterceptor interceptor = new RRestTemplateLoggerInterceptor();
		RTimeOutConfiguration timeOuts = RTimeOutConfigurationFactory.timeOutConfiguration().setConnectTimeout(2000)
				.setReadTimeTimeOut(2000);
		RestTemplate template = RRestTemplateClientBuilderFactory.restTemplateClientBuilder(null, CLIENT_TRUST, null,
				PASS, null, SslTypeEnum.TLS.getValue(), timeOuts, interceptor);
		RestTemplate csfTemplate = RRestTemplateClientBuilderFactory.restTemplateClientBuilderCsf(interceptor, null, null);
		for (RestTemplate each : List.of(template, csfTemplate)) {
			// Both factory templates put a StringHttpMessageConverter first whose default charset
			// is ISO-8859-1.
			assertEquals(StandardCharsets.ISO_8859_1,
					((StringHttpMessageConverter) each.getMessageConverters().get(0)).getDefaultCharset());
			assertEquals(List.of(interceptor), each.getInterceptors());
		}
		assertEquals(BODY, template.postForObject(https(ECHO), BODY, Map.class).get("received"));
		// Installing the library's handler on the factory template makes a 400 throw
		// ResponseClientErrorException.
		template.setErrorHandler(RRestTemplateClientReponseHandlerFactory.restTemplateClientErrorHandler());
		assertThrows(ResponseClientErrorException.class,
				() -> template.postForObject(https("/partner/client-error"), BODY, String.class));
	}

	// Rules the jobs rest on.

	@Test
	void headersDefaultToJson() {
		// With null headers the echoed Content-Type is application/json and Accept is
		// application/json;charset=UTF-8.
		RClientCommunication client = new RClientCommunicationBuilder().build();
		Map<?, ?> answer = post(client, http(ECHO));
		assertEquals("application/json", answer.get("contentType"));
		assertEquals("application/json;charset=UTF-8", answer.get("accept"));

		// Caller headers without a content type still get application/json, and the caller's own
		// HttpHeaders object is changed to carry it, so reused headers keep that type.
		HttpHeaders headers = new HttpHeaders();
		headers.add("X-Partner", "7");
		assertEquals("application/json", client.request(http(ECHO), BODY, headers, Map.class).get("contentType"));
		assertEquals(MediaType.APPLICATION_JSON, headers.getContentType());
	}

	@Test
	void givenErrorHandlerReplacesTheDefault() {
		// hasError returning false means no status counts as an error, so the 400 body comes back
		// as a String instead of throwing.
		ResponseErrorHandler lenient = new ResponseErrorHandler() {
			@Override
			public boolean hasError(ClientHttpResponse response) {
				return false;
			}
		};
		RClientCommunication client = new RClientCommunicationBuilder().setResponseErrorHandler(lenient).build();
		assertEquals("{\"error\": \"invalid request\"}",
				client.request(http("/partner/client-error"), BODY, null, String.class));
	}

	@Test
	void failedExchangesGiveInternalServerErrorCode() throws Exception {
		// A port taken from ServerSocket(0) and then closed is expected to refuse connections.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		RClientCommunication client = new RClientCommunicationBuilder().build();
		// A space in the path gives an unparsable URI; like the refused connection, it is expected
		// to surface as code 500 (INTERNALSERVER_ERROR).
		for (String url : List.of(http("/partner echo"), "http://localhost:" + closedPort + ECHO)) {
			assertEquals(INTERNALSERVER_ERROR.getCode(), assertThrows(ServerException.class, () -> post(client, url)).getCode());
		}
		// A 300 ms read timeout against /partner/slow is expected to expire, and a timeout also
		// yields code 500.
		RClientCommunication slowReader = new RClientCommunicationBuilder().setSslType(SslTypeEnum.DISABLED.getValue())
				.setReadTimeTimeOut(300).build();
		assertEquals(INTERNALSERVER_ERROR.getCode(),
				assertThrows(ServerException.class, () -> post(slowReader, https("/partner/slow"))).getCode());
	}

	@Test
	void storeSetUpFailures() {
		// Missing key store, missing trust store, or TLS given only a key store each fail while
		// building, before any request, with ClientCommunicationException.
		ClientCommunicationException noKeyStore = assertThrows(ClientCommunicationException.class,
				() -> new RClientCommunicationBuilder().setSslType(SslTypeEnum.MUTUALTLS.getValue())
						.setTrustStorePath(CLIENT_TRUST).setTrustStorePass(PASS).build());
		assertEquals("jks not set for SSL", noKeyStore.getMessage());
		assertThrows(ClientCommunicationException.class, () -> new RClientCommunicationBuilder()
				.setSslType(SslTypeEnum.MUTUALTLS.getValue()).setKeyStorePath(CLIENT_KEY).setKeyStorePass(PASS).build());
		assertThrows(ClientCommunicationException.class, () -> new RClientCommunicationBuilder()
				.setSslType(SslTypeEnum.TLS.getValue()).setKeyStorePath(CLIENT_KEY).setKeyStorePass(PASS).build());
		// A wrong key store password or a missing store file gives ServerException with code 495
		// (SSL_ERROR).
		assertEquals(SSL_ERROR.getCode(), assertThrows(ServerException.class, () -> mutualTls("wrong")).getCode());
		assertEquals(SSL_ERROR.getCode(), assertThrows(ServerException.class, () -> tls(CLIENT_KEY + ".missing")).getCode());
	}

	@Test
	void buildCsfWithoutSocketFactoryPostsOverPlainHttp() {
		// Without a socket factory, buildCsf still posts over plain HTTP.
		assertEcho(new RClientCommunicationBuilder().buildCsf(), http(ECHO));
	}

}
