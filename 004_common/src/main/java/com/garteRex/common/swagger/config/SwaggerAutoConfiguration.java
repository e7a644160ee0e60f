/*
 * Registers one OpenAPI 3.0 Docket for the service. Its title is spring.application.name followed
 * by " 接口文档", and it documents request handlers in packages under com.garteRex on every path.
 * EnableCustomSwagger2 imports this configuration.
 */
package com.garteRex.common.swagger.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.oas.annotations.EnableOpenApi;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * 接口文档: /swagger-ui/index.html
 */
@Configuration
@EnableOpenApi
public class SwaggerAutoConfiguration
{
    @Bean
    public Docket api(@Value("${spring.application.name}") String applicationName)
    {
        return new Docket(DocumentationType.OAS_30)
                .apiInfo(new ApiInfoBuilder().title(applicationName + " 接口文档").build())
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.garteRex"))
                .paths(PathSelectors.any())
                .build();
    }
}
