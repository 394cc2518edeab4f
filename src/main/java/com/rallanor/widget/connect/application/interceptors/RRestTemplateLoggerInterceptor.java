/*
 * Spring client interceptor that wraps each request execution with logging. It writes the URI and
 * method before sending, the status once the response arrives, and the elapsed wall-clock
 * milliseconds last. The response is returned unchanged and its body is not read, so the caller
 * can still consume it.
 */
package com.rallanor.widget.connect.application.interceptors;

import com.rallanor.widget.connect.infrastructure.loggers.DaviLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Logs each outgoing request, its response and the total execution time. Headers and the request
 * body, which may carry credentials or personal data, are logged at debug level only.
 */
public class RRestTemplateLoggerInterceptor implements ClientHttpRequestInterceptor {

    private static final DaviLogger LOGGER = DaviLogger.getLogger(RRestTemplateLoggerInterceptor.class);

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body,
                                        ClientHttpRequestExecution execution) throws IOException {
        // Timing starts before the request is logged, so the reported duration includes logging as
        // well as the network call; a start of 1000 and an end of 1250 logs 250.
        long initialTime = System.currentTimeMillis();
        traceRequest(request, body);
        // An IOException from execution propagates without the response trace or the elapsed time
        // being logged.
        ClientHttpResponse response = execution.execute(request, body);
        traceResponse(response);
        long finalTime = System.currentTimeMillis();
        executionTime(initialTime, finalTime);
        return response;
    }

    private void traceRequest(HttpRequest request, byte[] body) {
        LOGGER.info(
                "===========================Begin Request================================================");
        LOGGER.info("URI         : {}", request.getURI().toString());
        // A null method logs as an empty string rather than failing.
        LOGGER.info("Method      : {}", request.getMethod() != null ? request.getMethod().name() : "");
        LOGGER.debug("Headers     : {}", request.getHeaders().toString());
        // The body is decoded as UTF-8 whatever the request's content type says.
        LOGGER.debug("Request body: {}", new String(body, StandardCharsets.UTF_8));
        LOGGER.info(
                "==========================End Request================================================");
    }

    private void traceResponse(ClientHttpResponse response) throws IOException {
        LOGGER.info(
                "===========================Begin Response================================================");
        // Only headers, status code and status text are logged, so the response stream stays
        // unread for the caller.
        LOGGER.debug("Headers     : {}", response.getHeaders().toString());
        LOGGER.info("StatusCode  : {}", response.getStatusCode().toString());
        LOGGER.info("StatusText  : {}", response.getStatusText());
        LOGGER.info(
                "==========================End Response================================================");
    }

    private void executionTime(long initTime, long finalTime) {
        LOGGER.info("Total Execution Time: " + (finalTime - initTime));
    }

}
