/*
 * Runs a throwaway controller through MockMvc with the application's GlobalExceptionHandler as
 * controller advice and checks the JSON it writes. A thrown exception gives the ERROR code with
 * the exception's message, and a request method the mapping lacks gives METHOD_NOT_ALLOWED, both
 * with HTTP 200.
 */
package cn.meltetia.ttc.exception;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.meltetia.ttc.ContextTest;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

public class GlobalExceptionHandlerTest extends ContextTest {

    @Autowired
    private GlobalExceptionHandler globalExceptionHandler;

    private MockMvc mvc;

    /**
     * Its single GET endpoint always throws, giving the advice an exception to turn into a result.
     */
    @RestController
    static class FailingController {
        @GetMapping("/fail")
        public String fail() {
            throw new IllegalStateException("it broke");
        }
    }

    @Before
    public void setUp() {
        // standaloneSetup builds MockMvc for just this controller, so only the advice passed here
        // shapes the error responses, not the full web context.
        mvc = MockMvcBuilders.standaloneSetup(new FailingController()).setControllerAdvice(globalExceptionHandler).build();
    }

    @Test
    public void anExceptionBecomesAnErrorResultWithItsMessageAndTheHandlersStatus() throws Exception {
        mvc.perform(get("/fail"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(ErrorCode.ERROR.getCode()))
                .andExpect(jsonPath("$.message").value("it broke"));
    }

    @Test
    public void aWrongMethodIsReportedWithItsOwnCode() throws Exception {
        // /fail maps only GET, so a POST is refused before the controller runs and reaches the
        // handler as a method-not-allowed error.
        mvc.perform(post("/fail"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(ErrorCode.METHOD_NOT_ALLOWED.getCode()));
    }
}
