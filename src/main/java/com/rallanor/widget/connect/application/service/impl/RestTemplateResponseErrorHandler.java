/*
 * Treats every response whose status is not 2xx as an error and turns it into one of three
 * exceptions by status class. Each exception carries the status code and the body read as UTF-8
 * text. RestTemplate calls hasError first and calls handleError only when hasError returns true.
 */
package com.rallanor.widget.connect.application.service.impl;

import com.rallanor.widget.connect.infrastructure.exceptions.ResponseClientErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseServerErrorException;
import com.rallanor.widget.connect.infrastructure.exceptions.ResponseUndefinedErrorException;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

public class RestTemplateResponseErrorHandler implements ResponseErrorHandler {
	
    @Override
    public boolean hasError(ClientHttpResponse response)
            throws IOException {
    	//Cualquier http status distinto de 2xx es un error
        return !response.getStatusCode().is2xxSuccessful();
    }
 
    @Override
    public void handleError(ClientHttpResponse response)
            throws IOException {
    	  int status = response.getStatusCode().value();
          
          // Example: a 404 is thrown as ResponseClientErrorException with 404 and the body text,
          // while a 503 goes on to the next check and becomes ResponseServerErrorException.
          if (response.getStatusCode().is4xxClientError()) {
        	  //Lanza una exception cuando error del cliente
        	  throw new ResponseClientErrorException(status, null, toString(response.getBody()), "Http response 4xx error client");
          } 
          if (response.getStatusCode().is5xxServerError()) {
        	  throw new ResponseServerErrorException(status, null, toString(response.getBody()), "Http response 5xx error client");
          }
          // Reached for 1xx and 3xx statuses such as 302; a 2xx passed in directly fails all three
          // checks, and nothing is thrown.
          if (!response.getStatusCode().is2xxSuccessful() && !response.getStatusCode().is4xxClientError() && !response.getStatusCode().is5xxServerError()) {
              throw new ResponseUndefinedErrorException(status, null, toString(response.getBody()), "Http response XXX error client");
          }
          
    }
    
    
    
    /**
     * Returns an empty string when reading fails, so an unreadable body still yields an exception,
     * with empty body text.
     */
    String toString(final InputStream inputStream) {
    	try {
			return CharStreams.toString(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		} catch (IOException e) {
			return "";
		}
       
	}
	
    

}
