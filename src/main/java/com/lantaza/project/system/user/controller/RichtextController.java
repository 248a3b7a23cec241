/*
 * Handles GET /richtext by returning the view name richtext for Spring MVC to resolve; no model
 * data is added.
 */
package com.lantaza.project.system.user.controller;

import com.lantaza.framework.web.controller.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class RichtextController extends BaseController {
    /**
     * 富文本框
     */
    @GetMapping("/richtext")
    public String richtext() {
        return "richtext";
    }
}
