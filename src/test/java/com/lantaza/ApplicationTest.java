/*
 * Starts the whole Spring Boot application once and checks that each listed configuration,
 * service, tool and controller type resolves to a bean from the context. It then sends GET
 * /richtext through a MockMvc built on that same context and expects status 200 and a page with an
 * editable element. Any bean that fails to build makes context startup fail before the test body
 * runs.
 */
package com.lantaza;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.lantaza.framework.config.ApplicationConfig;
import com.lantaza.framework.config.EmailConfig;
import com.lantaza.framework.web.service.ConfigService;
import com.lantaza.framework.web.service.DictService;
import com.lantaza.project.exam.service.impl.TLibraryCodeServiceImpl;
import com.lantaza.project.system.user.controller.RichtextController;
import com.lantaza.project.tool.AppUtil;
import com.lantaza.project.tool.BarChart;
import com.lantaza.project.tool.email.EmailMessageImpl;
import com.lantaza.project.tool.sms.ShortMessageImpl;
import com.lantaza.project.tool.sms.ZjunShortMessageImpl;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@SpringBootTest
class ApplicationTest
{
    @Autowired
    private WebApplicationContext context;

    @Test
    void startsWithEveryBeanAndRendersRichtext() throws Exception
    {
        // getBean(Class) throws if no bean or more than one bean of the type exists, so each entry
        // must map to exactly one bean; assertNotNull only catches a null result.
        for (Class<?> type : new Class<?>[] { ApplicationConfig.class, EmailConfig.class, AppUtil.class, ConfigService.class, DictService.class, BarChart.class, EmailMessageImpl.class,
                ShortMessageImpl.class, ZjunShortMessageImpl.class, TLibraryCodeServiceImpl.class, RichtextController.class })
        {
            assertNotNull(((ApplicationContext) context).getBean(type));
        }
        // MockMvc dispatches the request through the application's real controller mappings
        // without a running server; the match needs the attribute written with double quotes
        // exactly as shown.
        MockMvcBuilders.webAppContextSetup(context).build().perform(get("/richtext"))
                .andExpect(status().isOk())
                .andExpect(content().string(Matchers.containsString("contenteditable=\"true\"")));
    }
}
