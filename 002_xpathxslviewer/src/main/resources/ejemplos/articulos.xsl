<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html"/>
	<xsl:template match="/article">
		<html>
			<head><title><xsl:value-of select="title"/></title></head>
			<body>
				<h1><xsl:value-of select="title"/></h1>
				<p><i><xsl:value-of select="author"/></i></p>
				<xsl:apply-templates select="section"/>
			</body>
		</html>
	</xsl:template>
	<xsl:template match="section">
		<h2><xsl:value-of select="position()"/>. <xsl:value-of select="title"/></h2>
		<xsl:apply-templates select="p"/>
	</xsl:template>
	<xsl:template match="p">
		<p><xsl:apply-templates/></p>
	</xsl:template>
	<xsl:template match="url">
		<a href="{.}"><xsl:value-of select="."/></a>
	</xsl:template>
</xsl:stylesheet>
